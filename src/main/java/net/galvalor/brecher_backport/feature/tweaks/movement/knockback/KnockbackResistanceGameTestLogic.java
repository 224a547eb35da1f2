/*
 * Registers and runs one in-game test of the lowered knockback-resistance floor. verifyBehavior
 * reads whether the feature is enabled and derives the expected floor: −2 when enabled, 0
 * otherwise. It checks the registered attribute's reported minimum and clamping, then spawns a cow
 * as a probe to compare its stored and effective values and the knockback it takes. assertClose
 * compares doubles within EPSILON.
 */
package net.galvalor.brecher_backport.feature.tweaks.movement.knockback;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1324;
import net.minecraft.class_1329;
import net.minecraft.class_1430;
import net.minecraft.class_243;
import net.minecraft.class_4516;
import net.minecraft.class_5134;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class KnockbackResistanceGameTestLogic {
    /**
     * Must match the test name the registrar puts in the gate contract, which is
     * knockback_resistance_min_behavior.
     */
    static final String BEHAVIOR_TEST = KnockbackResistanceRegistrar.FEATURE + "_behavior";
    private static final double EPSILON = 1.0E-7D;

    private KnockbackResistanceGameTestLogic() {
    }

    static List<GameTestDescriptor> descriptors() {
        return List.of(new GameTestDescriptor(
                KnockbackResistanceRegistrar.FEATURE, BEHAVIOR_TEST, GatePolicy.ACTIVE_MECHANICS,
                20, true, true, KnockbackResistanceGameTestLogic::verifyBehavior));
    }

    private static void verifyBehavior(class_4516 helper) {
        boolean enabled = CommonInit.features().isEnabled(KnockbackResistanceRegistrar.FEATURE);
        double expectedMinimum = enabled ? KnockbackResistanceBehavior.TERMINAL_MINIMUM : KnockbackResistanceBehavior.TARGET_MINIMUM;
        helper.method_46226(class_5134.field_23718.comp_349() instanceof class_1329,
                "registered knockback resistance was not a RangedAttribute");
        class_1329 attribute = (class_1329) class_5134.field_23718.comp_349();
        assertClose(helper, attribute.method_35061(), expectedMinimum, "reported minimum");
        // Values below the floor, and NaN, must come back as the floor, while 2.0 must clamp to a
        // ceiling of 1.0.
        assertClose(helper, attribute.method_6165(-3.0D), expectedMinimum, "lower clamp");
        assertClose(helper, attribute.method_6165(Double.NaN), expectedMinimum, "NaN clamp");
        assertClose(helper, attribute.method_6165(2.0D), 1.0D, "upper clamp");

        class_1430 cow = class_1299.field_6085.method_5883(helper.method_35943());
        // A null here ends the test with a failure before any later check or the final success
        // call.
        if (cow == null) {
            helper.method_35995("could not create living knockback probe");
            return;
        }
        class_1324 instance = cow.method_5996(class_5134.field_23718);
        if (instance == null) {
            helper.method_35995("living probe omitted knockback-resistance attribute");
            return;
        }
        // The stored base keeps −2 even when the feature is off, while the effective value is
        // clamped to whichever floor is in force.
        instance.method_6192(KnockbackResistanceBehavior.TERMINAL_MINIMUM);
        assertClose(helper, instance.method_6201(), KnockbackResistanceBehavior.TERMINAL_MINIMUM, "persisted base value");
        assertClose(helper, instance.method_6194(), expectedMinimum, "effective attribute value");

        // Starts from zero velocity with this flag set true, so the resulting motion comes only
        // from the knockback call that follows.
        cow.method_24830(true);
        cow.method_18799(class_243.field_1353);
        cow.method_6005(1.0D, 1.0D, 0.0D);
        class_243 movement = cow.method_18798();
        // The horizontal push scales with one minus the effective value: 1 − (−2) = 3 gives −3
        // when enabled, and 1 − 0 = 1 gives −1 otherwise.
        double expectedHorizontal = enabled ? -3.0D : -1.0D;
        assertClose(helper, movement.field_1352, expectedHorizontal, "ordinary knockback multiplier");
        assertClose(helper, movement.field_1351, 0.4D, "ordinary knockback vertical cap");
        assertClose(helper, movement.field_1350, 0.0D, "ordinary knockback perpendicular motion");
        helper.method_36036();
    }

    private static void assertClose(class_4516 helper, double actual, double expected, String label) {
        helper.method_46226(Math.abs(actual - expected) < EPSILON,
                label + " was " + actual + ", expected " + expected);
    }
}
