/*
 * Builds and runs the three game tests that gate sculk melting detection. The ice and snow tests
 * place a sensor, a light and a melting block inside the test structure, force one random tick,
 * and then require the sensor's phase to match the feature flag. The ultrawarm test works in the
 * real Nether level at a fixed height instead. It listens for block-destroy events there through
 * its own listener, and a finally block puts back the listener registry, blocks and chunk flag it
 * changed.
 */
package net.galvalor.brecher_backport.feature.tweaks.movement.sculk;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4076;
import net.minecraft.class_4516;
import net.minecraft.class_5703;
import net.minecraft.class_5705;
import net.minecraft.class_5707;
import net.minecraft.class_5712;
import net.minecraft.class_5714;
import net.minecraft.class_5716;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class SculkMeltingGameTestLogic {
    /**
     * These names are used both by descriptors() and by the registrar's gate contract, so each
     * contract entry and its registered test always share one string.
     */
    static final String ICE_TEST = "sculk_detects_ice_melting";
    static final String SNOW_TEST = "sculk_detects_snow_melting";
    static final String ULTRAWARM_ICE_TEST = "sculk_detects_ultrawarm_ice_melting";

    /**
     * These positions are relative to the test structure. The melting block is two blocks from the
     * sensor along x, and the light sits next to the melting block one step along z.
     */
    private static final class_2338 SENSOR = new class_2338(2, 2, 2);
    private static final class_2338 MELTING = new class_2338(4, 2, 2);
    private static final class_2338 LIGHT = new class_2338(4, 2, 3);

    private SculkMeltingGameTestLogic() {}

    /**
     * The ice and snow tests share descriptor() and differ only in the snow flag. The ultrawarm
     * test repeats the same feature, policy and settings but runs verifyUltrawarmMelt.
     */
    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor(ICE_TEST, false),
                descriptor(SNOW_TEST, true),
                new GameTestDescriptor(
                        SculkMeltingRegistrar.FEATURE,
                        ULTRAWARM_ICE_TEST,
                        GatePolicy.ACTIVE_MECHANICS,
                        100,
                        true,
                        true,
                        SculkMeltingGameTestLogic::verifyUltrawarmMelt
                )
        );
    }

    private static void verifyUltrawarmMelt(class_4516 helper) {
        // Runs in the real Nether, where ice evaporates instead of turning into water.
        class_3218 nether = helper.method_35943().method_8503()
                .method_3847(class_1937.field_25180);
        helper.method_46226(nether != null && nether.method_8597().comp_644(),
                "ultrawarm ice test requires the real Nether level");
        boolean enabled = CommonInit.features().isEnabled(SculkMeltingRegistrar.FEATURE);
        class_2338 melting = helper.method_36052(MELTING);
        // Keeps the structure's x and z but moves to y 160 in the Nether, so the probe does not
        // depend on where the test structure sits.
        class_2338 absolute = new class_2338(melting.method_10263(), 160, melting.method_10260());
        class_2338 light = absolute.method_10072();
        // Chunk coordinates of the probe; the chunk flag is set on here and set off again in the
        // finally block.
        int chunkX = class_4076.method_18675(absolute.method_10263());
        int chunkZ = class_4076.method_18675(absolute.method_10260());
        nether.method_17988(chunkX, chunkZ, true);
        // The old states are saved so the finally block can restore both positions.
        var oldIce = nether.method_8320(absolute);
        var oldLight = nether.method_8320(light);
        nether.method_8652(absolute, class_2246.field_10295.method_9564(), 3);
        nether.method_8652(light, class_2246.field_10171.method_9564(), 3);
        // The first step checks that the probe's block light is above 11 before the random tick is
        // forced in the next step.
        helper.method_36041().method_36079(() -> {
            int blockLight = nether.method_8314(class_1944.field_9282, absolute);
            helper.method_46226(blockLight > 11,
                    "ultrawarm melting probe block light was " + blockLight + ", expected > 11");
        }).method_36085(() -> {
            AtomicInteger events = new AtomicInteger();
            // This listener counts only block-destroy events that land exactly on the probe, and
            // it returns true for every event. For each counted event it asserts that the event
            // context still holds ice and that ice is still in the level. Together these show the
            // event fires before the block is removed.
            class_5714 listener = new class_5714() {
                public class_5707 getListenerSource() {
                    return new class_5707(absolute);
                }

                @Override
                public int method_32948() {
                    return 4;
                }

                @Override
                public boolean method_32947(
                        class_3218 level,
                        class_6880<class_5712> event,
                        class_5712.class_7397 context,
                        class_243 position
                ) {
                    if (event.equals(class_5712.field_28165)
                            && class_2338.method_49638(position).equals(absolute)) {
                        events.incrementAndGet();
                        helper.method_46226(context.comp_714() != null
                                        && context.comp_714().method_27852(class_2246.field_10295),
                                "ice melt event lost its original block context");
                        helper.method_46226(level.method_8320(absolute).method_27852(class_2246.field_10295),
                                "ice melt event was emitted after block removal");
                    }
                    return true;
                }

                @Override
                public class_5716 method_32946() {
                    return getListenerSource();
                }
            };
            // The listener goes into the registry of the chunk section that holds the probe, found
            // by converting the probe's y to a section index.
            var registry = nether.method_8500(absolute)
                    .method_32914(class_4076.method_18675(absolute.method_10264()));
            registry.method_32944(listener);
            try {
                var state = nether.method_8320(absolute);
                // Calls the ice's random-tick handler with a random seeded at 0, so every run
                // draws the same values.
                state.method_26199(nether, absolute, class_5819.method_43049(0L));
                helper.method_46226(nether.method_8320(absolute).method_26215(),
                        "real ultrawarm ice random tick did not evaporate to air");
                // Expects exactly one matching event when the feature is enabled and none when it
                // is off; the ice must become air in both cases.
                helper.method_46226(events.get() == (enabled ? 1 : 0),
                        "ultrawarm ice emitted " + events.get()
                                + " block-destroy events while enabled=" + enabled);
            } finally {
                // This cleanup runs even when an assertion fails. The listener is removed first,
                // then both blocks and the chunk flag are restored.
                registry.method_32945(listener);
                nether.method_8652(absolute, oldIce, 3);
                nether.method_8652(light, oldLight, 3);
                nether.method_17988(chunkX, chunkZ, false);
            }
        }).method_36075();
    }

    private static GameTestDescriptor descriptor(String testName, boolean snow) {
        return new GameTestDescriptor(
                SculkMeltingRegistrar.FEATURE,
                testName,
                GatePolicy.ACTIVE_MECHANICS,
                100,
                true,
                true,
                helper -> verifyMelt(helper, snow)
        );
    }

    private static void verifyMelt(class_4516 helper, boolean snow) {
        // The flag is read when the test runs, so the same test passes with the feature on or off
        // as long as the sensor agrees.
        boolean enabled = CommonInit.features().isEnabled(
                SculkMeltingRegistrar.FEATURE
        );
        helper.method_35984(SENSOR, class_2246.field_28108);
        helper.method_35984(LIGHT, class_2246.field_10171);
        // Snow gets a block placed under it; ice is placed on its own.
        if (snow) {
            helper.method_35984(MELTING.method_10074(), class_2246.field_10340);
            helper.method_35984(MELTING, class_2246.field_10477);
        } else {
            helper.method_35984(MELTING, class_2246.field_10295);
        }
        helper.method_36041().method_36079(() -> {
            int blockLight = helper.method_35943().method_8314(class_1944.field_9282, helper.method_36052(MELTING));
            helper.method_46226(blockLight > 11,
                    "melting probe block light was " + blockLight + ", expected > 11");
        }).method_36085(() -> {
            // Forces one random tick on the melting block and then requires the end state that the
            // snow flag selects. Ice must end as the water block and snow as a different block.
            helper.method_36050(MELTING);
            helper.method_46226(helper.method_35980(MELTING)
                            .method_27852(snow ? class_2246.field_10124 : class_2246.field_10382),
                    (snow ? "snow" : "ice") + " did not melt through its real random tick");
        }).method_36077(8, () -> {
            class_2680 sensor = helper.method_35980(SENSOR);
            // The sensor counts as active only when its phase property holds that one value, and
            // it must be active exactly when the feature is enabled.
            boolean active = sensor.method_11654(
                    class_5703.field_28111
            ) == class_5705.field_28122;
            helper.method_46226(active == enabled,
                    "sculk sensor active=" + active + " after "
                            + (snow ? "snow" : "ice") + " melt while enabled=" + enabled);
            // Power is checked only when the feature is enabled, because a disabled feature must
            // leave the sensor inactive.
            if (enabled) {
                helper.method_46226(
                        sensor.method_11654(class_5703.field_28112) == 12,
                        "block-destroy vibration power was "
                                + sensor.method_11654(class_5703.field_28112) + ", expected 12"
                );
            }
        }).method_36075();
    }
}
