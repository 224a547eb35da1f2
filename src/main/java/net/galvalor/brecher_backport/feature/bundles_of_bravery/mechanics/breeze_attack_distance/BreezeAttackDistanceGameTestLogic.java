/*
 * Builds active and inert game tests for the Breeze range gate, each running one point-blank probe
 * with its own expectation. The probe checks the feature state, creates a breeze and a target,
 * puts the target on the breeze, sets two keyed entries, and asks a fresh class_8953 whether it
 * may start.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics.breeze_attack_distance;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_3218;
import net.minecraft.class_3902;
import net.minecraft.class_4140;
import net.minecraft.class_4516;
import net.minecraft.class_8949;
import net.minecraft.class_8953;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class BreezeAttackDistanceGameTestLogic {
    static final String ACTIVE_TEST = "breeze_attack_distance_active";
    static final String INERT_TEST = "breeze_attack_distance_inert";

    private BreezeAttackDistanceGameTestLogic() {}

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor(ACTIVE_TEST, true),
                descriptor(INERT_TEST, false)
        );
    }

    /**
     * The variants differ only in the boolean pair, which is enabled and its negation, and in the
     * expectation the lambda captures.
     */
    private static GameTestDescriptor descriptor(String name, boolean enabled) {
        return new GameTestDescriptor(
                BreezeAttackDistanceRegistrar.FEATURE,
                name,
                GatePolicy.ACTIVE_MECHANICS,
                20,
                enabled,
                !enabled,
                helper -> verifyPointBlankGoalEligibility(helper, enabled)
        );
    }

    private static void verifyPointBlankGoalEligibility(class_4516 helper, boolean expectedEnabled) {
        helper.method_46226(BreezeAttackDistanceBehavior.enabled() == expectedEnabled,
                "breeze-distance descriptor ran under the wrong feature state");

        class_3218 level = helper.method_35943();
        class_8949 breeze = class_1299.field_47244.method_5883(level);
        class_1642 target = class_1299.field_6051.method_5883(level);
        helper.method_46226(breeze != null && target != null,
                "could not create Breeze range probes");
        // Returns early so that the setup below never dereferences a missing entity, whatever the
        // assertion above does.
        if (breeze == null || target == null) {
            return;
        }
        breeze.method_24203(0.5D, 2.0D, 0.5D);
        // Moving the target onto the breeze gives a squared distance of 0. That case separates the
        // two rules in BreezeAttackDistanceBehavior, since 0 is under the 4.0 lower bound.
        target.method_29495(breeze.method_19538());
        breeze.method_18868().method_18878(class_4140.field_22355, target);
        breeze.method_18868().method_18878(class_4140.field_47253, class_3902.field_17274);
        boolean started = new class_8953().method_18922(level, breeze, level.method_8510());
        // The start result must be true with the feature on and false with it off.
        helper.method_46226(started == expectedEnabled,
                "point-blank live Shoot eligibility did not follow the feature gate");
        helper.method_36036();
    }
}
