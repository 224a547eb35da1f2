/*
 * Rewrites the stew effect list for seven flower blocks to one entry with a duration from a fixed
 * table, keeping that entry's comp_1838 value. The public overload reads
 * SUSPICIOUS_STEW_DURATIONS, the package-private one takes the flag, and terminalTicks exposes the
 * table to the game test.
 */
package net.galvalor.brecher_backport.feature.tweaks.data.mechanics;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_9298;
import net.galvalor.brecher_backport.CommonInit;

public final class SuspiciousStewDurationBehavior {
    /**
     * Durations in ticks keyed by block; a flower absent from this map always keeps its original
     * effects.
     */
    private static final Map<class_2248, Integer> TERMINAL_TICKS = Map.of(
            class_2246.field_10226, 60,
            class_2246.field_10573, 220,
            class_2246.field_10270, 140,
            class_2246.field_10048, 140,
            class_2246.field_10156, 140,
            class_2246.field_10315, 140,
            class_2246.field_10554, 140
    );

    private SuspiciousStewDurationBehavior() {
    }

    public static class_9298 effects(class_2248 flower, class_9298 targetEffects) {
        return effects(flower, targetEffects,
                CommonInit.features().isEnabled(TweaksDataMechanicsRegistrar.SUSPICIOUS_STEW_DURATIONS));
    }

    static class_9298 effects(class_2248 flower, class_9298 targetEffects, boolean enabled) {
        Integer duration = TERMINAL_TICKS.get(flower);
        // Returns the input as is when the flag is off, the flower has no entry, or the list does
        // not hold exactly one effect, so empty or multi-effect lists are never rewritten.
        if (!enabled || duration == null || targetEffects.comp_2416().size() != 1) {
            return targetEffects;
        }
        class_9298.class_8751 target = targetEffects.comp_2416().getFirst();
        // Builds a new one-element list rather than altering targetEffects; e.g. for field_10226
        // the effect is kept and its duration becomes 60.
        return new class_9298(List.of(new class_9298.class_8751(target.comp_1838(), duration)));
    }

    static Map<class_2248, Integer> terminalTicks() {
        return TERMINAL_TICKS;
    }
}
