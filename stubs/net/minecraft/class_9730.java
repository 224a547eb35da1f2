// Stand-in for Minecraft 1.21.1's ReplaceDiskEnchantmentEffect (net.minecraft.enchantment.effect.entity.ReplaceDiskEnchantmentEffect, intermediary class_9730).
package net.minecraft;

import java.util.Optional;

/** Replaces a disk of blocks around a point (e.g. frost walker's ice) where the predicate allows. */
public record class_9730(class_9704 radius, class_9704 height, class_2382 offset, Optional<class_6646> predicate,
        class_4651 blockState, Optional<class_6880<class_5712>> triggerGameEvent) implements class_9722 {

    @Override
    public void method_60221(class_3218 world, int level, class_9699 context, class_1297 user, class_243 pos, boolean newlyApplied) {  // apply
        class_2338 center = class_2338.method_49638(pos).method_10081(offset);
        class_5819 random = user.method_59922();
        int r = (int) radius.value(level);
        int h = (int) height.value(level);
        for (class_2338 target : class_2338.method_10097(center.method_10069(-r, 0, -r), center.method_10069(r, Math.min(h - 1, 0), r))) {
            class_2338 cell = target.method_10062();
            if (cell.method_40081(pos.method_10216(), cell.method_10264() + 0.5, pos.method_10215()) < r * r
                    && predicate.map(p -> p.test(world, cell)).orElse(true)
                    && world.method_8652(cell, blockState.method_23455(random, cell), 3)) {
                triggerGameEvent.ifPresent(event -> world.method_43276(event, cell, class_5712.class_7397.method_43285(user)));
            }
        }
    }
}
