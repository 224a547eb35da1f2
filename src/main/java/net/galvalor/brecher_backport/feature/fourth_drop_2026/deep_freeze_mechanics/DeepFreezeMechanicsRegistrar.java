/*
 * Declares three independent mechanics of the fourth 2026 drop: local two-axis command
 * coordinates, mount boost duration and the fire break sound. Each is its own feature with an
 * ACTIVE_MECHANICS gate contract whose behaviour test id is the feature id plus _contract. No
 * registry content is added, and the static enabled and replacesFireBreak helpers read the
 * effective feature state on every call. The game tests check each flag in both positions:
 * enabled, they demand the new behaviour; disabled, the behaviour without the change. The fire
 * test lives in FireBreakGameTest.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.deep_freeze_mechanics;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1452;
import net.minecraft.class_1657;
import net.minecraft.class_1934;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2264;
import net.minecraft.class_2267;
import net.minecraft.class_2274;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4516;
import net.minecraft.class_4981;
import net.minecraft.class_4985;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

import org.jetbrains.annotations.Nullable;

/**
 * Declares the small mechanics changes of the Deep Freeze drop.  Each mechanic is gated by its own
 * feature flag.
 */
public final class DeepFreezeMechanicsRegistrar implements ContentRegistrar {
    public static final String COORDS = "local_xz_coordinates";
    public static final String BOOST = "mount_boost_duration";
    public static final String FIRE = "fire_break_sound";

    public static boolean enabled(String feature) {
        return FeatureStateAccess.effective().isEnabled(feature);
    }

    /** Whether breaking this state uses the replacement fire-break sound. */
    public static boolean replacesFireBreak(class_2680 state) {
        // True only for the two blocks checked here, and only while FIRE is enabled; any other
        // state returns false without reading the flag.
        return (state.method_27852(class_2246.field_10036) || state.method_27852(class_2246.field_22089))
                && enabled(FIRE);
    }

    @Override
    public String registrarId() {
        return "deep_freeze_mechanics";
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(
                mechanic(COORDS, "Two-dimensional command positions accept local left and forward offsets."),
                mechanic(BOOST, "Pig and strider boosts last between 7 and 35 seconds."),
                mechanic(FIRE, "Breaking fire or its support plays the extinguish sound."));
    }

    private static BackportFeature mechanic(String id, String description) {
        return BackportFeature.builder(id, GameDrop.FOURTH_DROP_2026, FeatureCategory.MECHANICS)
                .description(description)
                .build();
    }

    @Override
    public List<GateContract> gateContracts() {
        // Test ids are the feature id plus _contract, which gameTests() repeats when building its
        // descriptors, so the two lists must stay in step.
        return List.of(COORDS, BOOST, FIRE).stream()
                .map(feature -> GateContract.builder(feature)
                        .policy(GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest(feature + "_contract")
                        .build())
                .toList();
    }

    @Override
    public void declareContent(ContentSink sink) {
        // This registrar declares no registry entries.
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return List.of(
                new GameTestDescriptor(COORDS, COORDS + "_contract", GatePolicy.ACTIVE_MECHANICS,
                        40, true, true, helper -> {
                    // Command source at the world origin with rotation (90, 0); the local pair ^2
                    // ^3 must resolve to (2, 0, 3), and the result is compared with that point
                    // using a 1.0E-6 tolerance.
                    class_3218 level = helper.method_35943();
                    class_2168 detached = level.method_8503().method_3739()
                            .method_9208(class_243.field_1353).method_9216(new class_241(90.0F, 0.0F));
                    // Each argument type in the list is checked. A successful parse passes only if
                    // COORDS is enabled and the point matches; a CommandSyntaxException passes
                    // only if COORDS is disabled, so with the flag off the pair must be rejected.
                    for (ArgumentType<class_2267> type : List.of(class_2274.method_9723(), class_2264.method_9701())) {
                        try {
                            class_243 position = type.parse(new StringReader("^2 ^3")).method_9708(detached);
                            helper.method_46226(enabled(COORDS)
                                            && position.method_1028(2.0D, 0.0D, 3.0D) < 1.0E-6D,
                                    "Local XZ offset should depend only on yaw");
                        } catch (CommandSyntaxException rejected) {
                            helper.method_46226(!enabled(COORDS), "Enabled local coordinate pair was rejected");
                        }
                    }
                    helper.method_36036();
                }),
                new GameTestDescriptor(BOOST, BOOST + "_contract", GatePolicy.ACTIVE_MECHANICS,
                        40, true, true, DeepFreezeMechanicsRegistrar::verifyBoostPersistence),
                new GameTestDescriptor(FIRE, FIRE + "_contract", GatePolicy.ACTIVE_MECHANICS, 40,
                        true, true, FireBreakGameTest::breakEvents));
    }

    /**
     * Checks the seeded boost duration on a pig and a strider. With BOOST enabled, it then checks
     * how boost state saved under item_based_steering reloads, expires and is normalised; with it
     * disabled, it checks that no new state is written and that existing data survives a round
     * trip.
     */
    private static void verifyBoostPersistence(class_4516 helper) {
        class_3218 level = helper.method_35943();
        class_1657 player = helper.method_36021(class_1934.field_9215);
        boolean enabled = enabled(BOOST);
        // Boost length in ticks, drawn from a generator seeded with 1234. Enabled, it is 140 plus
        // a draw below 561, giving 140 to 700 (7 to 35 seconds at 20 ticks a second); otherwise it
        // is 140 plus a draw below 841, giving 140 to 980.
        int expected = 140 + class_5819.method_43049(1234L).method_43048(enabled ? 561 : 841);

        // tickBoost calls the parent's method_49481 with the rider and a zero vector, and the test
        // runs it as one boost tick.
        class TestPig extends class_1452 {
            TestPig() { super(class_1299.field_6093, level); }
            void tickBoost(class_1657 rider) {
                super.method_49481(rider, class_243.field_1353);
            }
            public @Nullable class_1296 method_5613(class_3218 serverLevel, class_1296 otherParent) {
                return super.method_6574(serverLevel, otherParent);
            }
        }
        TestPig pig = new TestPig();

        class TestStrider extends class_4985 {
            TestStrider() { super(class_1299.field_23214, level); }
            void tickBoost(class_1657 rider) {
                super.method_49481(rider, class_243.field_1353);
            }
            public @Nullable class_1296 method_5613(class_3218 serverLevel, class_1296 otherParent) {
                return super.method_26343(serverLevel, otherParent);
            }
        }
        TestStrider strider = new TestStrider();

        for (class_1308 entity : List.of(pig, strider)) {
            class_4981 mount = (class_4981) entity;
            // Picks the matching subclass's tickBoost by identity, since the loop variable only
            // has the common type.
            Runnable tick = entity == pig ? () -> pig.tickBoost(player) : () -> strider.tickBoost(player);

            // Reseeding the entity's own random source with 1234 makes its boost call draw the
            // same value as expected. After the boost starts, that value must show up among the
            // entity's tracked values.
            entity.method_59922().method_43052(1234L);
            helper.method_46226(mount.method_6577() && entity.method_5841().method_46357().stream()
                    .anyMatch(item -> Integer.valueOf(expected).equals(item.comp_1117())),
                    "Seeded boost duration changed");

            class_2487 save = entity.method_5647(new class_2487());
            String key = "item_based_steering";
            // With the flag on, boost_time is set equal to the drawn duration, which is the
            // boundary case. After reload the boost must still be active, so a new boost must not
            // start.
            if (enabled) {
                class_2487 active = save.method_10562(key);
                active.method_10569("boost_time", expected);
                entity.method_5651(save);
                helper.method_46226(!mount.method_6577(), "Active boost at its elapsed boundary was lost on reload");
                // Two ticks past the boundary must end the boost, leaving boosting false and
                // boost_time_total at 0 in the next save; reloading that save must then allow a
                // fresh boost.
                tick.run();
                tick.run();

                class_2487 expired = entity.method_5647(new class_2487());
                class_2487 state = expired.method_10562(key);
                helper.method_46226(!state.method_10577("boosting")
                        && state.method_10550("boost_time_total") == 0,
                        "Expiry did not clear the tracked total");
                entity.method_5651(expired);
                helper.method_46226(mount.method_6577(), "An expired boost restarted on reload");

                // Each pair is {boost_time, boost_time_total}: a negative elapsed time, elapsed
                // beyond the total, a zero total and a negative total. Every one must load as a
                // cleared state with boosting false and both counters at 0.
                for (int[] invalid : List.of(new int[]{-1, expected}, new int[]{expected + 1, expected},
                        new int[]{0, 0}, new int[]{0, -1})) {
                    active.method_10569("boost_time", invalid[0]);
                    active.method_10569("boost_time_total", invalid[1]);
                    entity.method_5651(save);
                    class_2487 normalized = entity.method_5647(new class_2487())
                            .method_10562(key);
                    helper.method_46226(!normalized.method_10577("boosting")
                            && normalized.method_10550("boost_time_total") == 0
                            && normalized.method_10550("boost_time") == 0,
                            "Invalid saved boost was not normalized");
                }
            } else {
                // With the flag off, the mount must write no item_based_steering entry of its own.
                // A compound placed there by hand must still come back unchanged after a load and
                // save.
                helper.method_46226(!save.method_10545(key), "Disabled boost wrote new state");
                class_2487 passthrough = new class_2487();
                passthrough.method_10556("boosting", true);
                passthrough.method_10569("boost_time_total", expected);
                save.method_10566(key, passthrough);
                entity.method_5651(save);
                helper.method_46226(entity.method_5647(new class_2487()).method_10562(key)
                        .equals(passthrough), "Disabled boost did not preserve existing data");
            }
        }
        // The player created for the test is discarded before success is reported.
        player.method_31472();
        helper.method_36036();
    }
}
