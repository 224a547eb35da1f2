/*
 * Builds two game tests for the sneaking slime-landing feature, one expecting the feature on and
 * one expecting it off, each running verifySneakingLanding with its expectation. The check
 * compares the feature state with that expectation, creates a probe mob, calls the slime block's
 * landing handler on it directly and compares health before and after. Each failure returns at
 * once, so success is reported only when every check has passed.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.slime_block_sneak_fall;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class SlimeBlockSneakFallGameTestLogic {
    /**
     * Fall distance handed to the landing handler; the inert test relies on it being large enough
     * that an unmodified landing costs health.
     */
    private static final float FALL_DISTANCE = 10.0F;

    private SlimeBlockSneakFallGameTestLogic() {}

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor("slime_block_sneak_fall_active", true),
                descriptor("slime_block_sneak_fall_inert", false));
    }

    private static GameTestDescriptor descriptor(String name, boolean activeExpectation) {
        return new GameTestDescriptor(
                SlimeBlockSneakFallRegistrar.FEATURE,
                name, GatePolicy.ACTIVE_MECHANICS, 20,
                activeExpectation, !activeExpectation,
                helper -> verifySneakingLanding(helper, activeExpectation));
    }

    /**
     * With the feature enabled, health must stay exactly equal (for example 20.0 before and 20.0
     * after passes). With it disabled, any drop passes, and equal or higher health fails.
     */
    private static void verifySneakingLanding(class_4516 helper, boolean expectedEnabled) {
        boolean enabled = CommonInit.features().isEnabled(SlimeBlockSneakFallRegistrar.FEATURE);
        if (enabled != expectedEnabled) {
            helper.method_35995("slime-block descriptor ran under the wrong feature state");
            return;
        }
        class_1642 zombie = class_1299.field_6051.method_5883(helper.method_35943());
        if (zombie == null) {
            helper.method_35995("could not create slime-block fall-damage probe");
            return;
        }
        // These two flags set the probe up as the sneaking case the failure messages describe, so
        // the landing takes the path that SlimeBlockSneakFallBehavior checks.
        zombie.method_5803(true);
        zombie.method_5660(true);
        float before = zombie.method_6032();
        class_2338 position = helper.method_36052(class_2338.field_10980);
        // The handler is called straight on the block at the test origin, without placing a block
        // or simulating a real fall, so only the handler's own damage logic is measured.
        class_2246.field_10030.method_9554(
                helper.method_35943(), class_2246.field_10030.method_9564(), position, zombie, FALL_DISTANCE);
        float after = zombie.method_6032();
        if (expectedEnabled && after != before) {
            helper.method_35995("enabled sneaking slime landing changed health from " + before + " to " + after);
            return;
        }
        if (!expectedEnabled && after >= before) {
            helper.method_35995("disabled sneaking slime landing did not preserve 1.21.1 fall damage");
            return;
        }
        helper.method_36036();
    }
}
