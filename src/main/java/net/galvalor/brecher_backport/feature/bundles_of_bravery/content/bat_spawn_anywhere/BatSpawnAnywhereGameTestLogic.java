/*
 * Builds two game tests for bat_spawn_anywhere, one expecting the feature on and one expecting it
 * off, and both run the same body against the server's Nether level. The body carves one-block
 * pockets at fixed offsets from a base position. It asserts that each pocket isolates a single
 * rule, then calls the bat spawn predicate with a random source rigged to pass the rate roll. With
 * the feature off, only the above-sea-level pocket is checked and it must be rejected. With the
 * feature on, that pocket must be accepted, and the surface, brightness and substrate probes must
 * each be rejected.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bat_spawn_anywhere;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1420;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_4516;
import net.minecraft.class_5820;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Game test bodies for the active and inert states of {@code bat_spawn_anywhere}. */
final class BatSpawnAnywhereGameTestLogic {
    static final String ACTIVE_TEST = "bat_spawn_anywhere_active";
    static final String INERT_TEST = "bat_spawn_anywhere_inert";

    private BatSpawnAnywhereGameTestLogic() {}

    static List<GameTestDescriptor> descriptors() {
        return List.of(descriptor(ACTIVE_TEST, true), descriptor(INERT_TEST, false));
    }

    private static GameTestDescriptor descriptor(String name, boolean expectedEnabled) {
        // Both descriptors share one body and differ only in expectedEnabled and its negation in
        // the following argument.
        return new GameTestDescriptor(BatSpawnAnywhereRegistrar.FEATURE, name, GatePolicy.ACTIVE_MECHANICS,
                40, expectedEnabled, !expectedEnabled,
                helper -> verifyLiveSpawnRules(helper, expectedEnabled));
    }

    private static void verifyLiveSpawnRules(class_4516 helper, boolean expectedEnabled) {
        // This catches the harness running a descriptor under the opposite flag state, which would
        // make every later assertion test the wrong branch.
        helper.method_46226(BatSpawnAnywhereBehavior.enabled() == expectedEnabled,
                "bat-spawn descriptor ran under the wrong feature state");

        // Fixtures are written into this shared level at absolute coordinates, not into the
        // helper's own test structure.
        class_3218 level = helper.method_35943().method_8503().method_3847(class_1937.field_25180);
        helper.method_46226(level != null, "the Nether dimension was unavailable to the bat-spawn test");
        // Y is the larger of sea level and 100, so the probe is never below sea level. That is
        // what makes the disabled sea-level ceiling reject it.
        class_2338 validSpawn = new class_2338(0, Math.max(level.method_8615(), 100), 0);
        encloseProbe(level, validSpawn, class_2246.field_10340.method_9564(), class_2246.field_10340.method_9564());
        helper.method_46226(validSpawn.method_10264() >= level.method_8615(),
                "bat-spawn fixture did not exercise the legacy sea-level ceiling");
        helper.method_46226(validSpawn.method_10264() < level.method_8624(
                        class_2902.class_2903.field_13202, validSpawn.method_10263(), validSpawn.method_10260()),
                "bat-spawn fixture was not below the terminal local surface");
        int validBrightness = level.method_22339(validSpawn);
        helper.method_46226(validBrightness <= 3,
                "Nether bat-spawn fixture was too bright for the terminal predicate: " + validBrightness);

        // Only this probe depends on the flag. Disabled, the sea-level ceiling rejects it;
        // enabled, the test expects it to clear every rule.
        boolean validResult = checkLiveRules(level, validSpawn);
        helper.method_46226(validResult == expectedEnabled,
                "above-sea, below-surface bat spawn did not follow the feature gate");
        if (!expectedEnabled) {
            helper.method_36036();
            return;
        }

        // This column is eight blocks along x. The probe is placed at the column's own surface
        // height, so the heightmap ceiling must reject it. The brightness assertion below rules
        // out the rate roll as the cause, because the rigged draw of 3 lets any brightness of 3 or
        // less through.
        class_2338 surfaceColumn = validSpawn.method_10069(8, 0, 0);
        int surfaceY = level.method_8624(class_2902.class_2903.field_13202,
                surfaceColumn.method_10263(), surfaceColumn.method_10260());
        class_2338 surfaceSpawn = new class_2338(surfaceColumn.method_10263(), surfaceY, surfaceColumn.method_10260());
        level.method_8652(surfaceSpawn.method_10074(), class_2246.field_10340.method_9564(), 3);
        level.method_8652(surfaceSpawn, class_2246.field_10124.method_9564(), 3);
        helper.method_46226(surfaceSpawn.method_10264() >= level.method_8624(
                        class_2902.class_2903.field_13202, surfaceSpawn.method_10263(), surfaceSpawn.method_10260()),
                "surface rejection probe unexpectedly remained below the world surface");
        int surfaceBrightness = level.method_22339(surfaceSpawn);
        helper.method_46226(surfaceBrightness <= 3,
                "surface rejection probe was too bright to isolate the height rule: " + surfaceBrightness);
        helper.method_46226(!checkLiveRules(level, surfaceSpawn),
                "enabled bat predicate accepted a position at the world surface");

        // Under bound 4 the rigged draw is 4 - 1 = 3, so a forced brightness of 4 fails the rate
        // roll while the height and substrate still pass.
        int excessiveBrightness = 4;
        class_1936 brightLevel = withBrightness(level, excessiveBrightness);
        helper.method_46226(!checkLiveRules(brightLevel, validSpawn),
                "enabled bat predicate accepted excessive local brightness");

        // The same pocket shape, 48 blocks along x, differs only in the block below the spawn.
        // This leaves the bats_spawnable_on tag as the one rule that can reject it.
        class_2338 unsupportedSpawn = validSpawn.method_10069(48, 0, 0);
        encloseProbe(level, unsupportedSpawn, class_2246.field_10566.method_9564(), class_2246.field_10340.method_9564());
        int unsupportedBrightness = level.method_22339(unsupportedSpawn);
        helper.method_46226(unsupportedBrightness <= 3,
                "substrate rejection probe was too bright to isolate the substrate rule: " + unsupportedBrightness);
        helper.method_46226(!checkLiveRules(level, unsupportedSpawn),
                "enabled bat predicate accepted a substrate outside bats_spawnable_on");
        helper.method_36036();
    }

    /**
     * Fills the 3x3 layers below and above the spawn, puts the substrate directly below, walls the
     * four side neighbours and clears the spawn block itself, leaving a closed one-block pocket.
     * The substrate write must follow the floor loop, or the loop would overwrite it.
     */
    private static void encloseProbe(class_3218 level, class_2338 spawn,
                                     class_2680 substrate, class_2680 ceiling) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                level.method_8652(spawn.method_10069(dx, -1, dz), class_2246.field_10340.method_9564(), 3);
                level.method_8652(spawn.method_10069(dx, 1, dz), ceiling, 3);
            }
        }
        level.method_8652(spawn.method_10074(), substrate, 3);
        level.method_8652(spawn.method_10095(), class_2246.field_10340.method_9564(), 3);
        level.method_8652(spawn.method_10072(), class_2246.field_10340.method_9564(), 3);
        level.method_8652(spawn.method_10078(), class_2246.field_10340.method_9564(), 3);
        level.method_8652(spawn.method_10067(), class_2246.field_10340.method_9564(), 3);
        level.method_8652(spawn, class_2246.field_10124.method_9564(), 3);
    }

    /** Overrides only the brightness query consumed by the bat predicate. */
    private static class_1936 withBrightness(class_1936 delegate, int brightness) {
        // Every call except a one-argument brightness query is forwarded to the real level, and
        // either method name is matched. Unwrapping InvocationTargetException rethrows the level's
        // own exception rather than the reflection wrapper.
        return (class_1936) Proxy.newProxyInstance(class_1936.class.getClassLoader(), new Class<?>[]{class_1936.class},
                (proxy, method, args) -> {
                    if ((method.getName().equals("getMaxLocalRawBrightness") || method.getName().equals("method_22339"))
                            && method.getParameterCount() == 1) {
                        return brightness;
                    }
                    try {
                        return method.invoke(delegate, args);
                    } catch (InvocationTargetException exception) {
                        throw exception.getCause();
                    }
                });
    }

    /** Calls Bat's real static spawn predicate. */
    private static boolean checkLiveRules(class_1936 level, class_2338 spawn) {
        return class_1420.method_20661(class_1299.field_6108, level, class_3730.field_16469,
                spawn, new AllowingRandomSource());
    }

    /** Random source whose draws always let the rate check pass. */
    private static final class AllowingRandomSource extends class_5820 {
        /**
         * Seed 0 only satisfies the superclass constructor; the two overridden draws do not use
         * it.
         */
        private AllowingRandomSource() {
            super(0L);
        }

        @Override
        public boolean method_43056() {
            // Returning false means the coin flip in the rate check never rejects.
            return false;
        }

        @Override
        public int method_43048(int bound) {
            // bound - 1 is the largest possible draw, which is the most permissive case for
            // brightness <= draw.
            return bound - 1;
        }
    }
}
