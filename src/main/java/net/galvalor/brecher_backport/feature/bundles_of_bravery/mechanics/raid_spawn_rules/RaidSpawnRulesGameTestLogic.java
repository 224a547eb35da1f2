/*
 * Defines two game tests for the raid spawn rules, one run with the feature on and one with it
 * off, that share one check. The check confirms the feature state, builds a 5 by 5 floor, creates
 * a raid centered high above it and runs the raid's candidate search by reflection. The search
 * must find nothing when enabled and must return a point beyond 96 blocks when disabled. The
 * failed-search limit is then checked at its boundary.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics.raid_spawn_rules;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3765;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class RaidSpawnRulesGameTestLogic {
    static final String ACTIVE_TEST = "raid_spawn_rules_active";
    static final String INERT_TEST = "raid_spawn_rules_inert";

    private RaidSpawnRulesGameTestLogic() {
    }

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor(ACTIVE_TEST, true),
                descriptor(INERT_TEST, false));
    }

    private static GameTestDescriptor descriptor(String name, boolean enabled) {
        // The enabled flag is passed both plain and inverted, and it also sets what the check
        // expects.
        return new GameTestDescriptor(
                RaidSpawnRulesRegistrar.FEATURE,
                name,
                GatePolicy.ACTIVE_MECHANICS,
                40,
                enabled,
                !enabled,
                helper -> verifyCandidateAndFailureLimit(helper, enabled));
    }

    private static void verifyCandidateAndFailureLimit(class_4516 helper, boolean expectedEnabled) {
        helper.method_46226(
                RaidSpawnRulesBehavior.enabled() == expectedEnabled,
                "raid-spawn descriptor ran under the wrong feature state");

        class_3218 level = helper.method_35943();
        class_2338 origin = helper.method_36052(new class_2338(2, 0, 2));
        // The floor sits at method_31600() - 10 and the raid center at method_31600() + 97, so a
        // spawn just above the floor would be 106 blocks below the center, past the 96 limit.
        int platformY = level.method_31600() - 10;
        for (int dx = 0; dx <= 4; dx++) {
            for (int dz = 0; dz <= 4; dz++) {
                class_2338 floor = new class_2338(
                        origin.method_10263() + dx,
                        platformY,
                        origin.method_10260() + dz);
                level.method_8652(floor, class_2246.field_10340.method_9564(), 3);
                level.method_8652(floor.method_10084(), class_2246.field_10124.method_9564(), 3);
                level.method_8652(floor.method_10086(2), class_2246.field_10124.method_9564(), 3);
            }
        }

        class_2338 highCenter = new class_2338(origin.method_10263(), level.method_31600() + 97, origin.method_10260());
        Optional<class_2338> candidate = invokeLegacyCandidateMethod(helper, new class_3765(1, level, highCenter));
        // Null means reflection failed and the helper was already given a failure, so the rest of
        // the check is skipped.
        if (candidate == null) return;
        helper.method_46226(
                candidate.isEmpty() == expectedEnabled,
                "live Raid candidate search did not apply the 96-block vertical gate");
        if (!expectedEnabled) {
            helper.method_46226(
                    Math.abs(candidate.orElseThrow().method_10264() - highCenter.method_10264()) > RaidSpawnRulesBehavior.MAX_VERTICAL_DISTANCE,
                    "disabled Raid proof did not exercise the target's unbounded vertical result");
        }

        // Enabled runs use the terminal limit of 5 and disabled runs the target limit of 3; each
        // must not stop at the limit and must stop one past it.
        int limit = RaidSpawnRulesBehavior.failedSearchLimit(expectedEnabled);
        helper.method_46226(
                !RaidSpawnRulesBehavior.shouldStopAfterFailedSearches(limit, expectedEnabled)
                        && RaidSpawnRulesBehavior.shouldStopAfterFailedSearches(limit + 1, expectedEnabled),
                "failed-wave stop boundary disagreed with the selected Raid rules");
        helper.method_36036();
    }

    /**
     * Reflective call into the Raid search, found by its (int) to Optional signature because its
     * name differs between runtimes. It returns null on failure to keep that case apart from an
     * empty result.
     */
    private static Optional<class_2338> invokeLegacyCandidateMethod(class_4516 helper, class_3765 raid) {
        try {
            // getDeclaredMethods returns methods in no fixed order, so if several methods take one
            // int and return Optional, which one is used is not fixed.
            Method method = Arrays.stream(class_3765.class.getDeclaredMethods())
                    .filter(m -> Arrays.equals(m.getParameterTypes(), new Class<?>[] {int.class})
                            && m.getReturnType() == Optional.class)
                    .findFirst().orElseThrow(NoSuchMethodException::new);
            method.setAccessible(true);
            // The argument 2 is passed on every run, and the cast to an Optional of positions is
            // unchecked.
            return (Optional<class_2338>) method.invoke(raid, 2);
        } catch (ReflectiveOperationException exception) {
            helper.method_35995("could not invoke the target Raid candidate method: " + exception);
            return null;
        }
    }
}
