/*
 * Runs each Chaos Cubed check inside a Fabric server started from the mod's resources: each JUnit
 * test hands the name of one static method to FabricServerHost.callInside, and that method starts
 * the server and works on its overworld. The potent sulfur checks build block states by hand
 * through arrive and drive the block entity through ticker and tick instead of waiting for the
 * world to run it, so the test sets the order of placement, neighbour update and tick.
 * RecordingCube subclasses the sulfur cube to capture its ignition sound and to make its drops
 * succeed or fail on demand. dropOff repeats parts of the potent sulfur and spike checks with the
 * chaos_cubed drop switched off in the config.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import host.fabric.FabricServerHost;
import net.galvalor.brecher_backport.HostTestSupport;
import net.galvalor.brecher_backport.feature.chaos_cubed.block.SulfurSpikeBlock;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.SulfurCavesContent;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles.GeyserParticleOptions;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles.GeyserParticleType;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles.SulfurParticleContent;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.potent.PotentSulfurBlock;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.potent.PotentSulfurBlockEntity;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.potent.PotentSulfurState;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.potent.PotentSulfurTags;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.worldgen.SulfurLakeFeature;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.worldgen.SulfurRootSystemFeature;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.worldgen.TrapezoidInt;
import net.galvalor.brecher_backport.feature.chaos_cubed.block.SpeleothemBlock;
import net.galvalor.brecher_backport.registry.ModContent;
import net.minecraft.class_1268;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCube;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCubeContent;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCubeTags;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_238;
import net.minecraft.class_3965;
import net.minecraft.class_4516;
import net.minecraft.class_4517;
import net.minecraft.class_5691;
import net.minecraft.class_5820;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5558;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/**
 * Chaos Cubed on the common start: the sulfur caves' blocks, block entity, particles and worldgen
 * under brecher_backport ids, the potent sulfur states and clock on the server's overworld, and
 * the trapezoid int provider.
 */
class ChaosCubedDropTest {
    /**
     * The same root goes to callInside and to startServer, so the host and the method it runs read
     * one pack.
     */
    private static final Path RESOURCES = Path.of("src/fabric/resources");

    @Test
    void startRegistersTheSulfurCavesContent() throws Exception {
        // The string must name a static method of this class that takes no parameters, matching
        // the empty Class array; a typo only shows up when the test runs.
        FabricServerHost.callInside(RESOURCES, false, ChaosCubedDropTest.class, "registered", new Class<?>[0]);
    }

    @Test
    void potentSulfurFollowsWaterAndHeatAndRunsItsClock() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, ChaosCubedDropTest.class, "potentSulfur", new Class<?>[0]);
    }

    @Test
    void sulfurSpikesGrowToThreeAndPointAwayFromTheirSupport() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, ChaosCubedDropTest.class, "spikes", new Class<?>[0]);
    }

    @Test
    void aLitSulfurCubeSoundsItsIgniterAndAnEjectThatDropsNothingStaysSilent() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, ChaosCubedDropTest.class, "ignition", new Class<?>[0]);
    }

    @Test
    void twoCubesHoldingTheSameBlockFillBucketsThatStack() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, ChaosCubedDropTest.class, "buckets", new Class<?>[0]);
    }

    @Test
    void withTheDropOffPotentSulfurAndSpikesStayAsTheyAre() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, ChaosCubedDropTest.class, "dropOff", new Class<?>[0]);
    }

    /**
     * Runs its checks with the config text passed to withConfig, which turns the chaos_cubed drop
     * off, so the same setups as in potentSulfur and spikes must leave the blocks unchanged.
     */
    static void dropOff() throws Exception {
        HostTestSupport.withConfig("{\"drops\": {\"chaos_cubed\": false}}", () -> {
            class_3218 level = FabricServerHost.startServer(RESOURCES, false).method_30002();
            // Water above changes nothing and the block gets no clock.
            class_2338 pos = new class_2338(0, 64, 0);
            // The support goes in first so that the sulfur placed next already has it below.
            level.method_8652(pos.method_10074(), class_2246.field_10540.method_9564(), 3);
            // The sulfur is put straight into WET, skipping arrive, so the check is only whether a
            // later change above moves it.
            level.method_8652(pos, SulfurCavesContent.POTENT_SULFUR.get().method_9564()
                    .method_11657(PotentSulfurBlock.STATE, PotentSulfurState.WET), 3);
            // Setting the block above uses the same flags as arrive, so any neighbour reaction of
            // the block would run here; with the drop off the state must still read WET.
            level.method_8652(pos.method_10084(), class_2246.field_10124.method_9564(), 3);
            assertEquals(PotentSulfurState.WET, level.method_8320(pos).method_11654(PotentSulfurBlock.STATE));
            // ticker gives null when the block offers no ticker for the potent sulfur block entity
            // type, which is how the test reads "no clock".
            assertNull(ticker(level, pos));
            // A spike under sulfur does not grow.
            SulfurSpikeBlock spike = (SulfurSpikeBlock) ModContent.SULFUR_SPIKE.get();
            // The spike setup sits four blocks away on x so it does not neighbour the potent
            // sulfur setup.
            class_2338 root = new class_2338(4, 70, 0);
            level.method_8652(root.method_10084(), ModContent.SULFUR.get().method_9564(), 3);
            level.method_8652(root, spike.method_9564(), 3);
            // A single growth attempt with a fixed seed; the check below passes only if the space
            // under the spike stays empty.
            spike.growStalactiteOrStalagmiteIfPossible(level.method_8320(root), level, root, class_5819.method_43049(0L));
            assertTrue(level.method_8320(root.method_10074()).method_26215());
        });
    }

    /**
     * Every lookup goes through id, so each entry must be registered under the brecher_backport
     * namespace.
     */
    static void registered() throws Exception {
        FabricServerHost.startServer(RESOURCES, false);
        assertInstanceOf(PotentSulfurBlock.class, class_7923.field_41175.method_10223(id("potent_sulfur")));
        assertTrue(class_7923.field_41178.method_10250(id("potent_sulfur")));
        assertEquals(id("potent_sulfur"), class_7923.field_41181.method_10221(SulfurCavesContent.POTENT_SULFUR_BLOCK_ENTITY.get()));
        assertInstanceOf(SulfurSpikeBlock.class, class_7923.field_41175.method_10223(id("sulfur_spike")));
        assertInstanceOf(SulfurLakeFeature.class, class_7923.field_41144.method_10223(id("sulfur_lake")));
        assertInstanceOf(SulfurRootSystemFeature.class, class_7923.field_41144.method_10223(id("sulfur_root_system")));
        for (String particle : List.of("sulfur_bubbles", "noxious_gas", "noxious_gas_cloud", "geyser", "geyser_base",
                "geyser_poof", "geyser_plume")) {
            assertTrue(class_7923.field_41180.method_10250(id(particle)), particle);
        }
        // The geyser's options keep their water column through the registered type's codec.
        GeyserParticleType geyser = (GeyserParticleType) SulfurParticleContent.GEYSER.get();
        // Round trip: the options with a water column of 3 are encoded to JSON and parsed back,
        // and the equality below needs the codec to keep both the type and the column.
        var json = geyser.method_29138().codec().encodeStart(JsonOps.INSTANCE, new GeyserParticleOptions(geyser, 3))
                .result().orElseThrow();
        assertEquals(new GeyserParticleOptions(geyser, 3),
                geyser.method_29138().codec().parse(JsonOps.INSTANCE, json).result().orElseThrow());

        // Trapezoid: every draw within min..max; plateau 0 peaks in the middle, a full plateau is
        // flat; the codec refuses max below min and a plateau wider than the range.
        class_5819 random = class_5819.method_43049(7L);
        // Slot index is value plus 7, so the 15 slots cover -7..7; flat uses the value itself for
        // 0..9.
        int[] triangle = new int[15];
        int[] flat = new int[10];
        // With 20000 draws a uniform 0..9 provider puts about 2000 in each slot, and the bounds
        // 1600..2400 allow 20 percent either way.
        for (int draw = 0; draw < 20000; draw++) {
            triangle[new TrapezoidInt(-7, 7, 0).method_35008(random) + 7]++;
            flat[new TrapezoidInt(0, 9, 9).method_35008(random)]++;
        }
        // Slots 0 and 14 are the values -7 and 7, the range ends.
        assertTrue(triangle[0] > 0 && triangle[14] > 0, "both ends are reachable");
        // Slot 7 is the value 0; with plateau 0 the shape is a triangle, so the middle must be
        // more than five times as common as either end.
        assertTrue(triangle[7] > 5 * triangle[0] && triangle[7] > 5 * triangle[14], "plateau 0 peaks at 0");
        for (int count : flat) {
            assertTrue(count > 1600 && count < 2400, "a full plateau is uniform: " + count);
        }
        // MAP_CODEC is wrapped into a plain codec so it can parse a whole JSON object.
        var codec = TrapezoidInt.MAP_CODEC.codec();
        TrapezoidInt parsed = codec.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"min\":-3,\"max\":3,\"plateau\":2}"))
                .result().orElseThrow();
        // Parsing -3..3 with plateau 2 must give back those bounds through the two accessors.
        assertEquals(List.of(-3, 3), List.of(parsed.method_35009(), parsed.method_35011()));
        // max 1 below min 3 must fail to parse.
        assertTrue(codec.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"min\":3,\"max\":1,\"plateau\":0}")).isError());
        // A plateau of 5 is wider than the range 0..4, whose width is 4, so parsing must fail.
        assertTrue(codec.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"min\":0,\"max\":4,\"plateau\":5}")).isError());
    }

    /**
     * Drives one potent sulfur block through each state by placing neighbours and ticking its
     * block entity directly.
     */
    static void potentSulfur() throws Exception {
        MinecraftServer server = FabricServerHost.startServer(RESOURCES, false);
        class_3218 level = server.method_30002();
        PotentSulfurBlock block = (PotentSulfurBlock) SulfurCavesContent.POTENT_SULFUR.get();
        // The heat-source tags as a data pack gives them.
        class_7923.field_41175.method_40257(Map.of(
                PotentSulfurTags.CAUSES_PERIODIC_GEYSER_ERUPTIONS, List.of(class_7923.field_41175.method_47983(class_2246.field_10540)),
                PotentSulfurTags.CAUSES_CONTINUOUS_GEYSER_ERUPTIONS, List.of(class_7923.field_41175.method_47983(class_2246.field_10164))));

        // Water arriving above decides the state from what lies below; without water it is dry.
        class_2338 periodic = new class_2338(0, 64, 0);
        // Each setup is four blocks apart on x so the supports, sulfur and blocks above of one
        // never touch another.
        class_2338 continuous = new class_2338(4, 64, 0);
        class_2338 wet = new class_2338(8, 64, 0);
        class_2338 dry = new class_2338(12, 64, 0);
        // arrive returns the state after one neighbour update from above, so each result depends
        // only on the support block and whether water was placed.
        assertEquals(PotentSulfurState.DORMANT, arrive(level, periodic, class_2246.field_10540, true));
        assertEquals(PotentSulfurState.CONTINUOUS, arrive(level, continuous, class_2246.field_10164, true));
        assertEquals(PotentSulfurState.WET, arrive(level, wet, class_2246.field_10340, true));
        assertEquals(PotentSulfurState.DRY, arrive(level, dry, class_2246.field_10540, false));
        // The dry block must have no ticker at all, not merely an idle one.
        assertNull(ticker(level, dry), "a dry block has no clock");

        // Dormant: the first tick draws a wait; a loaded countdown of 1 erupts on the next tick.
        PotentSulfurBlockEntity clock = (PotentSulfurBlockEntity) level.method_8321(periodic);
        // -1 means no wait has been drawn yet.
        assertEquals(-1, clock.waitingCountdown());
        // The first tick draws the wait, which must land between 400 and 1200 ticks.
        tick(level, periodic);
        assertTrue(clock.waitingCountdown() >= 400 && clock.waitingCountdown() <= 1200, "drawn " + clock.waitingCountdown());
        // Loading a countdown of 1 replaces the drawn wait, so the eruption comes on the very next
        // tick instead of hundreds of ticks later.
        class_2487 saved = new class_2487();
        saved.method_10569("countdown", 1);
        clock.method_58690(saved, level.method_30349());
        tick(level, periodic);
        assertEquals(PotentSulfurState.ERUPTING, level.method_8320(periodic).method_11654(PotentSulfurBlock.STATE));
        // A neighbour update keeps a running eruption, while the water stays.
        class_2680 erupting = level.method_8320(periodic);
        // A neighbour update from above with the same block still there must return the erupting
        // state unchanged.
        assertEquals(erupting, erupting.method_26191(class_2350.field_11036, level.method_8320(periodic.method_10084()), level,
                periodic, periodic.method_10084()));

        // An eruption throws a creature in the water column up, then ends after its 80 ticks with
        // a fresh countdown.
        class_1642 zombie = zombieAbove(level, periodic);
        // One tick while erupting must give the zombie standing above an upward velocity of at
        // least 0.8.
        tick(level, periodic);
        assertTrue(zombie.method_18798().field_1351 >= 0.8, "launched: " + zombie.method_18798());
        // The loop stops after 80 ticks or as soon as the state leaves ERUPTING, whichever comes
        // first; each pass advances the level and then the block entity.
        for (int ticks = 0; ticks < 80 && level.method_8320(periodic).method_11654(PotentSulfurBlock.STATE)
                == PotentSulfurState.ERUPTING; ticks++) {
            level.method_18765(() -> true);
            tick(level, periodic);
        }
        // After the eruption the block is dormant again and the countdown is back at -1, so the
        // next tick draws a fresh wait.
        assertEquals(PotentSulfurState.DORMANT, level.method_8320(periodic).method_11654(PotentSulfurBlock.STATE));
        assertEquals(-1, clock.waitingCountdown());

        // Continuous sulfur launches on every tick; wet sulfur makes creatures above it nauseous.
        class_1642 launched = zombieAbove(level, continuous);
        tick(level, continuous);
        assertTrue(launched.method_18798().field_1351 >= 0.8);
        class_1642 sick = zombieAbove(level, wet);
        while (level.method_8510() % 10 != 0) level.method_18765(() -> true);
        tick(level, wet);
        assertTrue(sick.method_6059(class_1294.field_5916), "nausea over wet sulfur");
        // Water leaving turns any state dry.
        level.method_8652(continuous.method_10084(), class_2246.field_10124.method_9564(), 3);
        assertEquals(PotentSulfurState.DRY, level.method_8320(continuous).method_26191(class_2350.field_11036,
                class_2246.field_10124.method_9564(), level, continuous, continuous.method_10084())
                .method_11654(PotentSulfurBlock.STATE));
    }

    /**
     * Checks spike growth under sulfur and under another block, then how a placed spike chooses
     * its direction and thickness.
     */
    static void spikes() throws Exception {
        class_3218 level = FabricServerHost.startServer(RESOURCES, false).method_30002();
        // The helper is only used to create mock players for placement; its box is 16 blocks from
        // the origin.
        class_4516 helper = new class_4516(new class_4517(level, class_2338.field_10980, new class_238(0, 0, 0, 16, 16, 16), 20));
        SulfurSpikeBlock spike = (SulfurSpikeBlock) ModContent.SULFUR_SPIKE.get();
        class_2680 hanging = spike.method_9564().method_11657(SpeleothemBlock.TIP_DIRECTION, class_2350.field_11033)
                .method_11657(SpeleothemBlock.THICKNESS, class_5691.field_28065);
        // Under sulfur a hanging spike grows two more pieces and then stops, however the rolls go.
        class_5819 alwaysDown = new class_5820(0L) {
            @Override
            public boolean method_43056() {
                return true;
            }
        };
        // The root hangs from sulfur one block above it.
        class_2338 root = new class_2338(2, 70, 2);
        level.method_8652(root.method_10084(), ModContent.SULFUR.get().method_9564(), 3);
        level.method_8652(root, hanging, 3);
        // Four attempts where only two can succeed: the root plus two grown pieces makes three,
        // and the fourth block down must stay free.
        for (int attempt = 0; attempt < 4; attempt++) {
            spike.growStalactiteOrStalagmiteIfPossible(level.method_8320(root), level, root, alwaysDown);
        }
        // Compares the root and the three blocks below it, top to bottom.
        assertEquals(List.of(true, true, true, false), List.of(level.method_8320(root).method_27852(spike),
                level.method_8320(root.method_10087(1)).method_27852(spike), level.method_8320(root.method_10087(2)).method_27852(spike),
                level.method_8320(root.method_10087(3)).method_27852(spike)));
        // Under another block it does not grow.
        class_2338 other = new class_2338(6, 70, 2);
        level.method_8652(other.method_10084(), class_2246.field_10340.method_9564(), 3);
        level.method_8652(other, hanging, 3);
        // The hanging state is passed directly rather than read back, since growth should fail
        // whatever the level holds.
        spike.growStalactiteOrStalagmiteIfPossible(hanging, level, other, alwaysDown);
        assertTrue(level.method_8320(other.method_10074()).method_26215());

        // Placed looking up under a ceiling it hangs; looking up over a floor with nothing above
        // it stands; with no support at all it cannot be placed. A spike placed onto an opposing
        // tip merges with it.
        class_2338 ceiling = new class_2338(10, 70, 2);
        level.method_8652(ceiling.method_10084(), ModContent.SULFUR.get().method_9564(), 3);
        // A pitch of -90 looks straight up; with sulfur above, the tip must point down.
        assertEquals(class_2350.field_11033, place(helper, spike, ceiling, -90.0F).method_11654(SpeleothemBlock.TIP_DIRECTION));
        class_2338 floor = new class_2338(12, 70, 2);
        level.method_8652(floor.method_10074(), class_2246.field_10340.method_9564(), 3);
        // Over a floor with nothing above, the same upward look gives a standing spike.
        class_2680 standing = place(helper, spike, floor, -90.0F);
        assertEquals(class_2350.field_11036, standing.method_11654(SpeleothemBlock.TIP_DIRECTION));
        // Neither a ceiling nor a floor at x 14, so the placement state is null.
        assertNull(place(helper, spike, new class_2338(14, 70, 2), -90.0F));
        // A standing spike is put on the floor and sulfur two above, leaving one gap between them.
        level.method_8652(floor, standing, 3);
        level.method_8652(floor.method_10086(2), ModContent.SULFUR.get().method_9564(), 3);
        // Placing into that gap between a tip and a ceiling must give the merged thickness.
        assertEquals(class_5691.field_28064, place(helper, spike, floor.method_10084(), -90.0F).method_11654(SpeleothemBlock.THICKNESS));
    }

    /**
     * Checks which sound each igniter makes on a cube holding an explosive item, then the pickup
     * timer after shearing with and without a drop.
     */
    static void ignition() throws Exception {
        class_3218 level = FabricServerHost.startServer(RESOURCES, false).method_30002();
        class_4516 helper = new class_4516(new class_4517(level, class_2338.field_10980, new class_238(0, 0, 0, 16, 16, 16), 20));
        // TNT is explosive, as the data pack's tag says.
        class_7923.field_41178.method_40257(Map.of(SulfurCubeTags.EXPLOSIVE, List.of(class_7923.field_41178.method_47983(class_1802.field_8626))));
        // Either igniter primes the cube, each with its own sound at a pitch from 0.8 to 1.2.
        for (class_1792 igniter : List.of(class_1802.field_8884, class_1802.field_8814)) {
            // Drops are allowed here so that only ignition is being tested.
            RecordingCube cube = new RecordingCube(level, true);
            cube.method_5673(class_1304.field_48824, new class_1799(class_1802.field_8626));
            // A fresh mock player for each igniter, so one loop's held item never carries into the
            // next.
            class_1657 player = helper.method_36021(class_1934.field_9215);
            player.method_6122(class_1268.field_5808, new class_1799(igniter));
            cube.interact(player);
            assertTrue(cube.isPrimed());
            // Each of the two igniters must map to its own sound, compared by identity.
            assertSame(igniter == class_1802.field_8884 ? class_3417.field_15145 : class_3417.field_15013, cube.ignitionSound);
            assertTrue(cube.ignitionPitch >= 0.8F && cube.ignitionPitch <= 1.2F);
        }
        // Shearing out a body that cannot drop leaves no pickup delay; one that drops starts it.
        for (boolean drops : List.of(false, true)) {
            // drops decides whether the overridden drop call returns an item entity or null.
            RecordingCube cube = new RecordingCube(level, drops);
            cube.method_5673(class_1304.field_48824, new class_1799(class_1802.field_8407));
            // Shearing must empty the body whether or not the drop succeeded.
            cube.method_6636(class_3419.field_15248);
            class_2487 data = new class_2487();
            // The pickup timer is read from saved data because the test has no other view of it.
            cube.method_5652(data);
            assertTrue(!cube.hasBodyItem());
            // 100 only when a drop happened; a failed drop must leave the timer at 0.
            assertEquals(drops ? 100 : 0, data.method_10562("sulfur_cube").method_10550("pickup_timer"));
        }
    }

    /**
     * Two separate cubes get the same body item and are each turned into a bucket.
     */
    static void buckets() throws Exception {
        class_3218 level = FabricServerHost.startServer(RESOURCES, false).method_30002();
        class_1799[] buckets = new class_1799[2];
        for (int cube = 0; cube < 2; cube++) {
            SulfurCube full = new SulfurCube(SulfurCubeContent.entityType(), level);
            full.method_5673(class_1304.field_48824, new class_1799(class_1802.field_8407));
            // The bucket stack is made first and then filled with the cube's data, mirroring the
            // two steps of bucketing.
            buckets[cube] = full.method_6452();
            full.method_6455(buckets[cube]);
        }
        // Both buckets must count as the same item with the same data, which is what lets them
        // stack.
        assertTrue(class_1799.method_31577(buckets[0], buckets[1]));
    }

    /** A cube that records its ignition sound and whose drops succeed or fail as told. */
    private static final class RecordingCube extends SulfurCube {
        /**
         * Set once per cube; true lets the overridden drop build an item entity, false makes it
         * return null.
         */
        private final boolean drops;
        /**
         * Null until an ignition sound has played.
         */
        private class_3414 ignitionSound;
        private float ignitionPitch;

        RecordingCube(class_3218 level, boolean drops) {
            super(SulfurCubeContent.entityType(), level);
            this.drops = drops;
        }

        void interact(class_1657 player) {
            method_5992(player, class_1268.field_5808);
        }

        /**
         * Records the call and then defers to the parent, so the cube's own behaviour is
         * unchanged.
         */
        @Override
        protected void playIgnitionSound(class_3414 sound, float pitch) {
            ignitionSound = sound;
            ignitionPitch = pitch;
            super.playIgnitionSound(sound, pitch);
        }

        /**
         * The item entity built here is returned without being added to the level; a null result
         * stands for a failed drop.
         */
        @Override
        public class_1542 method_5775(class_1799 stack) {
            return drops ? new class_1542(method_37908(), method_23317(), method_23318(), method_23321(), stack) : null;
        }
    }

    /** The spike's placement state for a player at pos looking with the given pitch. */
    private static class_2680 place(class_4516 helper, SulfurSpikeBlock spike, class_2338 pos, float pitch) {
        // A new mock player per call, turned to the given pitch, so each placement depends only on
        // its own look direction.
        class_1657 player = helper.method_36021(class_1934.field_9220);
        player.method_36457(pitch);
        // The simulated click hits the upward face at the centre of pos, and the result is the
        // block's placement state, or null when it refuses.
        return spike.method_9605(new class_1750(player, class_1268.field_5808, new class_1799(ModContent.SULFUR_SPIKE_ITEM.get()),
                new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false)));
    }

    /** Places the sulfur on the support, then water (or nothing) above, as a neighbour update. */
    private static PotentSulfurState arrive(class_3218 level, class_2338 pos, class_2248 support, boolean water) {
        // Support first, sulfur second, then the block above, so the sulfur exists before the
        // change above happens.
        level.method_8652(pos.method_10074(), support.method_9564(), 3);
        level.method_8652(pos, SulfurCavesContent.POTENT_SULFUR.get().method_9564(), 3);
        class_2680 above = (water ? class_2246.field_10382 : class_2246.field_10124).method_9564();
        level.method_8652(pos.method_10084(), above, 3);
        // The neighbour update from above is called by hand with the block just placed, giving the
        // state the block chooses.
        class_2680 updated = level.method_8320(pos).method_26191(class_2350.field_11036, above, level, pos, pos.method_10084());
        // The chosen state is written back so later ticks and reads see it.
        level.method_8652(pos, updated, 3);
        return updated.method_11654(PotentSulfurBlock.STATE);
    }

    @SuppressWarnings("unchecked")
    private static class_5558<class_2586> ticker(class_3218 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        return ((PotentSulfurBlock) state.method_26204()).method_31645(level, state,
                (net.minecraft.class_2591<class_2586>) SulfurCavesContent.POTENT_SULFUR_BLOCK_ENTITY.get());
    }

    private static void tick(class_3218 level, class_2338 pos) {
        // Runs the ticker once with the block entity at pos; it needs a non-null ticker, so it is
        // only used where the block has a clock.
        ticker(level, pos).tick(level, pos, level.method_8320(pos), level.method_8321(pos));
    }

    private static class_1642 zombieAbove(class_3218 level, class_2338 pos) {
        // The zombie stands 1.05 above the block's bottom, centred on it, just inside the block
        // above the sulfur where water or the eruption reaches it.
        class_1642 zombie = class_1299.field_6051.method_5883(level);
        zombie.method_33574(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1.05, pos.method_10260() + 0.5));
        level.method_8649(zombie);
        return zombie;
    }

    private static class_2960 id(String path) {
        // All ids in this test use the brecher_backport namespace.
        return class_2960.method_60655("brecher_backport", path);
    }
}
