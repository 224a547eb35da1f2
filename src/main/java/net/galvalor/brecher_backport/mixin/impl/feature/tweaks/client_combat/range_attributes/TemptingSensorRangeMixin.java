/*
 * Replaces the tempting sensor tick with one whose range comes from the mob's attribute helper,
 * while the feature toggle is on. It collects the players that pass the targeting and distance
 * checks and that hold a tempting item in either hand. It also excludes players linked to the mob
 * by method_5626. It then stores the lowest-ranked one in the brain memory, or erases that memory
 * when none qualify.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.client_combat.range_attributes;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.class_1301;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_4051;
import net.minecraft.class_4095;
import net.minecraft.class_4140;
import net.minecraft.class_5760;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.tweaks.client_combat.range_attributes.RangeAttributeBehavior;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = {class_5760.class})
abstract class TemptingSensorRangeMixin {

    // Item test supplied by the sensor; the temptation check below applies it to both hands.
    @Shadow
    @Final
    private Predicate<class_1799> field_28331;

    // Replaces the sensor tick so the tempt range comes from the mob's attribute instead of a fixed value
    @Inject(method = {"doTick(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/PathfinderMob;)V"},
            at = {@At("HEAD")},
            cancellable = true)
    private void brecherBackport$attributeRange(class_3218 level, class_1314 mob, CallbackInfo ci) {
        // With the feature off, the normal sensor tick runs unchanged.
        if (!CommonInit.features().isEnabled("tempt_range_attribute")) {
            return;
        }

        class_4095<?> brain = mob.method_18868();
        // The helper gets 10.0 as its second argument. The same range then drives both the
        // targeting conditions and the separate distance filter.
        double range = RangeAttributeBehavior.temptRange(mob, 10.0);
        class_4051 targeting = class_4051.method_36626().method_18418(range).method_36627();
        // The filters run in order: the standard player selector, the targeting conditions, the
        // distance check, the held item, and the method_5626 exclusion. The survivors are sorted
        // ascending by method_5858 from the mob.
        List<class_1657> players = level.method_18456().stream()
                .filter(class_1301.field_6155)
                .filter(player -> targeting.method_18419(mob, player))
                .filter(player -> mob.method_24516(player, range))
                .filter(this::brecherBackport$isTemptation)
                .filter(player -> !mob.method_5626(player))
                .sorted(Comparator.comparingDouble(mob::method_5858))
                .collect(Collectors.<class_1657>toList());

        // An empty list clears the memory so a previous target does not linger. Otherwise the
        // first sorted player is stored.
        if (players.isEmpty()) {
            brain.method_18875(class_4140.field_28325);
        } else {
            brain.method_18878(class_4140.field_28325, players.get(0));
        }

        // Cancelling prevents the normal fixed-range tick from overwriting the memory just set.
        ci.cancel();
    }

    // A match in either hand is enough, and the first hand is tested first.
    private boolean brecherBackport$isTemptation(class_1657 player) {
        return this.field_28331.test(player.method_6047()) || this.field_28331.test(player.method_6079());
    }
}
