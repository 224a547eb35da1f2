/*
 * Defines two game tests that share verifyReturnEnvelope, one expecting the feature on and one
 * expecting it off. Each test spawns a single bee and puts it through ordered probes: travel
 * limits, the presence and gating of both validation goals, the known-flower threshold, forgetting
 * an invalid flower (only in the enabled run), keeping a hive 40 blocks away, and forgetting a
 * non-hive block. Every probe works on the same bee and world, so reordering steps changes the
 * state that later checks see.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bee_hive_return_behavior;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1352;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_4466;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class BeeHiveReturnGameTestLogic {
    static final String ACTIVE_TEST = "bee_hive_return_behavior_active";
    static final String INERT_TEST = "bee_hive_return_behavior_inert";

    private BeeHiveReturnGameTestLogic() {
    }

    static List<GameTestDescriptor> descriptors() {
        return List.of(
            descriptor(ACTIVE_TEST, true),
            descriptor(INERT_TEST, false)
        );
    }

    /**
     * Each descriptor captures its own expected state in the lambda, so both tests run the same
     * body against opposite expectations.
     */
    private static GameTestDescriptor descriptor(String name, boolean enabled) {
        return new GameTestDescriptor(
            BeeHiveReturnRegistrar.FEATURE,
            name,
            GatePolicy.ACTIVE_MECHANICS,
            80,
            enabled,
            !enabled,
            helper -> verifyReturnEnvelope(helper, enabled)
        );
    }

    private static void verifyReturnEnvelope(class_4516 helper, boolean expectedEnabled) {
        // Checks first that the run's actual feature state matches what the descriptor expects, so
        // the remaining assertions are not judged against the wrong limits.
        helper.method_46226(
            BeeHiveReturnBehavior.enabled() == expectedEnabled,
            "bee-return descriptor ran under the wrong feature state"
        );
        class_4466 bee = class_1299.field_20346.method_5883(helper.method_35943());
        helper.method_46226(bee != null, "could not create bee");
        class_2338 origin = helper.method_36052(new class_2338(2, 3, 2));
        bee.method_33574(class_243.method_24953(origin));
        helper.method_35943().method_8649(bee);
        BeeHiveReturnAccess access = (BeeHiveReturnAccess)bee;

        // The common control proves the baseline travel envelope before the
        // boundary probes.
        helper.method_46226(
            !access.brecherBackport$isTooFarAway(origin.method_10069(31, 0, 0)),
            "the common in-range control was rejected"
        );
        // The literals 31, 48, 32 and 40 mirror TERMINAL_TRAVEL_LIMIT and LEGACY_TRAVEL_LIMIT and
        // must change together with them. A target exactly at the limit must count as too far,
        // which makes the boundary strict.
        helper.method_46226(
            access.brecherBackport$isTooFarAway(origin.method_10069(expectedEnabled ? 48 : 32, 0, 0)),
            "the configured travel boundary was not strict"
        );
        // 40 lies between the two limits, so it is too far only under the 32 limit (40 ≥ 32) and
        // within range under the 48 limit.
        helper.method_46226(
            access.brecherBackport$isTooFarAway(origin.method_10069(40, 0, 0))
                == !expectedEnabled,
            "the 40-block target did not distinguish terminal and target envelopes"
        );

        // Exactly two validator goals are expected in both runs, so both goals are registered
        // whether or not the feature is on. Only their method_6264 result is expected to follow
        // the feature gate.
        long validators = bee.method_35163().method_35115().stream()
            .map(wrapped -> wrapped.method_19058())
            .filter(goal -> goal instanceof BeeHiveValidationGoal
                || goal instanceof BeeFlowerValidationGoal)
            .count();
        helper.method_46226(validators == 2L, "expected both terminal validation goals");
        boolean anyValidatorCanRun = bee.method_35163().method_35115().stream()
            .map(wrapped -> wrapped.method_19058())
            .filter(goal -> goal instanceof BeeHiveValidationGoal
                || goal instanceof BeeFlowerValidationGoal)
            .anyMatch(class_1352::method_6264);
        helper.method_46226(
            anyValidatorCanRun == expectedEnabled,
            "replacement validators did not follow the feature gate"
        );

        class_2338 flower = origin.method_10069(4, 0, 0);
        helper.method_35943().method_8652(
            flower.method_10074(),
            class_2246.field_10566.method_9564(),
            3
        );
        helper.method_35943().method_8652(
            flower,
            class_2246.field_10182.method_9564(),
            3
        );
        bee.method_21797(flower);
        // 601 is just above the terminal threshold of 600 and well below the legacy 2400, so the
        // known-flower goal can start only in the enabled run. 2401 then clears both thresholds.
        access.brecherBackport$setTicksWithoutNectar(601);
        // The goal is found by its simple class name as a string, so this lookup depends on that
        // exact runtime name and throws AssertionError if it is absent.
        class_1352 knownFlowerGoal = bee.method_35163().method_35115().stream()
            .map(wrapped -> wrapped.method_19058())
            .filter(goal -> goal.getClass().getSimpleName().equals("BeeGoToKnownFlowerGoal"))
            .findFirst()
            .orElseThrow(() -> new AssertionError("missing vanilla known-flower goal"));
        helper.method_46226(
            knownFlowerGoal.method_6264() == expectedEnabled,
            "the 600-tick known-flower threshold did not follow the feature gate"
        );
        access.brecherBackport$setTicksWithoutNectar(2401);
        helper.method_46226(
            knownFlowerGoal.method_6264(),
            "the legacy known-flower threshold did not remain available"
        );

        // Turning the flower position into field_10340 makes it stop attracting bees. Calling
        // method_6269 directly skips the validator's cooldown test in method_6264.
        if (expectedEnabled) {
            helper.method_35943().method_8652(
                flower,
                class_2246.field_10340.method_9564(),
                3
            );
            class_1352 flowerValidator = bee.method_35163().method_35115().stream()
                .map(wrapped -> wrapped.method_19058())
                .filter(BeeFlowerValidationGoal.class::isInstance)
                .findFirst()
                .orElseThrow(() -> new AssertionError("missing flower validator"));
            flowerValidator.method_6269();
            helper.method_46226(!bee.method_21779(), "loaded invalid flower was not forgotten");
            // The expected 20 to 60 range matches DROP_FLOWER_COOLDOWN_MIN and
            // DROP_FLOWER_COOLDOWN_MAX.
            helper.method_46226(
                access.brecherBackport$flowerCooldown() >= 20
                    && access.brecherBackport$flowerCooldown() <= 60,
                "invalid-flower retry cooldown was outside 20-60 ticks"
            );
        }

        // The hive sits 40 blocks out, between the two travel limits. After one method_6269 and
        // one method_6268 call, method_21791 is expected to hold only in the enabled run.
        class_2338 hive = origin.method_10069(40, 0, 0);
        helper.method_35943().method_8652(
            hive,
            class_2246.field_20422.method_9564(),
            3
        );
        bee.method_57301(hive);
        access.brecherBackport$setHasNectar(true);
        class_1352 returnGoal = bee.method_35163().method_35115().stream()
            .map(wrapped -> wrapped.method_19058())
            .filter(goal -> goal.getClass().getSimpleName().equals("BeeGoToHiveGoal"))
            .findFirst()
            .orElseThrow(() -> new AssertionError("missing vanilla hive-return goal"));
        helper.method_46226(returnGoal.method_6264(), "hive-return canary goal could not start");
        returnGoal.method_6269();
        returnGoal.method_6268();
        helper.method_46226(
            bee.method_21791() == expectedEnabled,
            "40-block hive retention did not follow the feature gate"
        );

        class_2338 invalidHive = origin.method_10069(6, 0, 0);
        helper.method_35943().method_8652(
            invalidHive,
            class_2246.field_10340.method_9564(),
            3
        );
        bee.method_57301(invalidHive);
        // field_6012 is set to 20 before method_6007 to reach the 20-tick check named in the
        // failure message. The assertion holds in both runs, so it does not depend on
        // BeeHiveValidationGoal.
        bee.field_6012 = 20;
        bee.method_6007();
        helper.method_46226(
            !bee.method_21791(),
            "the retained 20-tick vanilla validity check did not forget an invalid hive"
        );
        helper.method_36036();
    }
}
