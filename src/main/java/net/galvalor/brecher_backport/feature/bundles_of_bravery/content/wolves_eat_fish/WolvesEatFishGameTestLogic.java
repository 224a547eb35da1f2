/*
 * Builds two game tests for the wolf-food gate, one expecting the feature on and one expecting it
 * off, and both run the same check against their own expectation. The check first confirms the
 * feature state, then creates a wolf from the helper's level and probes which items it accepts as
 * food.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.wolves_eat_fish;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1493;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class WolvesEatFishGameTestLogic {
    static final String ACTIVE_TEST = "wolves_eat_fish_active";
    static final String INERT_TEST = "wolves_eat_fish_inert";

    private WolvesEatFishGameTestLogic() {}

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor(ACTIVE_TEST, true),
                descriptor(INERT_TEST, false)
        );
    }

    /**
     * Both variants share the feature id, the policy and the value 20. They differ only in the
     * boolean pair, which is enabled and its negation, and in the expectation the lambda captures.
     */
    private static GameTestDescriptor descriptor(String name, boolean enabled) {
        return new GameTestDescriptor(
                WolvesEatFishRegistrar.FEATURE,
                name,
                GatePolicy.ACTIVE_MECHANICS,
                20,
                enabled,
                !enabled,
                helper -> verifyFoodSet(helper, enabled)
        );
    }

    private static void verifyFoodSet(class_4516 helper, boolean expectedEnabled) {
        boolean enabled = CommonInit.features().isEnabled(WolvesEatFishRegistrar.FEATURE);
        // Checked first so that the item probes below cannot pass or fail because the test ran
        // under the wrong state.
        helper.method_46226(enabled == expectedEnabled,
                "wolf-food descriptor ran under the wrong feature state");
        class_1493 wolf = class_1299.field_6055.method_5883(helper.method_35943());
        helper.method_46226(wolf != null, "vanilla wolf could not be created");
        // field_8429 and field_8308 are both in ADDED_FOODS, so they must be accepted exactly when
        // the feature is on. field_8046 and field_8279 are not in that list, so each must give the
        // same answer in both states.
        helper.method_46226(
                wolf.method_6481(new class_1799(class_1802.field_8429)) == expectedEnabled,
                "cod did not follow the wolves-eat-fish feature gate");
        helper.method_46226(
                wolf.method_6481(new class_1799(class_1802.field_8308)) == expectedEnabled,
                "rabbit stew did not follow the wolves-eat-fish feature gate");
        helper.method_46226(wolf.method_6481(new class_1799(class_1802.field_8046)),
                "existing 1.21.1 meat stopped being wolf food");
        helper.method_46226(!wolf.method_6481(new class_1799(class_1802.field_8279)),
                "unrelated food unexpectedly became wolf food");
        helper.method_36036();
    }
}
