/*
 * Decides when the knockback-resistance attribute gets the lowered floor, and clamps values to a
 * range. applies checks that the attribute is the one held by class_5134.field_23718 and that the
 * feature is on in the effective state. minimum picks the floor, and sanitize clamps a value
 * between floor and ceiling, with NaN going to the floor.
 */
package net.galvalor.brecher_backport.feature.tweaks.movement.knockback;

import net.minecraft.class_1329;
import net.minecraft.class_5134;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

public final class KnockbackResistanceBehavior {
    public static final double TARGET_MINIMUM = 0.0D;
    public static final double TERMINAL_MINIMUM = -2.0D;

    private KnockbackResistanceBehavior() {
    }

    public static boolean applies(class_1329 attribute) {
        return attribute == class_5134.field_23718.comp_349() &&
                FeatureStateAccess.effective().isEnabled(KnockbackResistanceRegistrar.FEATURE);
    }

    public static double minimum(boolean knockbackResistance, boolean enabled, double targetMinimum) {
        return knockbackResistance && enabled ? TERMINAL_MINIMUM : targetMinimum;
    }

    /**
     * NaN would pass through Math.max and Math.min unchanged, so it is mapped to the floor first.
     * For example, with floor −2 and ceiling 1, −3 gives −2 and 2 gives 1.
     */
    public static double sanitize(double value, double minimum, double maximum) {
        if (Double.isNaN(value)) {
            return minimum;
        }
        return Math.max(minimum, Math.min(maximum, value));
    }
}
