/*
 * Sensor that on every update writes the closest qualifying player into memory field_28325, or
 * erases that memory when no player qualifies. To qualify, a player must pass field_6155 and the
 * targeting conditions, and must lie within the adjusted range. The player must also hold a
 * tempting stack in either hand, and method_5626 must be false for that player. Among those
 * players, the one with the smallest method_5858 distance to the mob wins.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle;

import com.google.common.collect.ImmutableSet;

import java.util.Comparator;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.class_1301;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_4051;
import net.minecraft.class_4140;
import net.minecraft.class_4148;
import net.galvalor.brecher_backport.feature.tweaks.client_combat.range_attributes.RangeAttributeBehavior;

/**
 * Remembers the nearest player holding a tempting item in either hand, using a base range of
 * {@value #RANGE} blocks that may be adjusted by the range attributes.
 */
public final class FixedRangeTemptingSensor extends class_4148<class_1314> {
    public static final double RANGE = 16.0;
    /**
     * This shared base is built once with the default 16-block range, and each update derives its
     * own conditions from it.
     */
    private static final class_4051 CONDITIONS = class_4051.method_36626()
            .method_18418(RANGE).method_36627();
    private final Predicate<class_1799> temptation;

    public FixedRangeTemptingSensor(Predicate<class_1799> temptation) {
        this.temptation = temptation;
    }

    @Override
    protected void method_19101(class_3218 level, class_1314 mob) {
        // The range can differ per mob and per update, so it is recomputed on every call.
        double range = RangeAttributeBehavior.temptRange(mob, RANGE);
        class_4051 conditions = CONDITIONS.method_33335().method_18418(range);
        level.method_18456().stream()
                .filter(class_1301.field_6155)
                .filter(player -> conditions.method_18419(mob, player))
                .filter(player -> mob.method_24516(player, range))
                .filter(player -> this.temptation.test(player.method_6047())
                        || this.temptation.test(player.method_6079()))
                .filter(player -> !mob.method_5626(player))
                .min(Comparator.comparingDouble(mob::method_5858))
                .ifPresentOrElse(
                        player -> mob.method_18868().method_18878(class_4140.field_28325, player),
                        () -> mob.method_18868().method_18875(class_4140.field_28325));
    }

    @Override
    public Set<class_4140<?>> method_19099() {
        // Only this one memory is declared, which matches the single memory the update writes or
        // erases.
        return ImmutableSet.of(class_4140.field_28325);
    }
}
