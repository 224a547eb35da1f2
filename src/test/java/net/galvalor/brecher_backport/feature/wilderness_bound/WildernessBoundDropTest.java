/*
 * Each test starts a Fabric server through the host and checks Wilderness Bound pieces against the
 * live world. The poplar method first asserts the registry ids of the trunk placer, foliage placer
 * and two decorators. It then parses each piece from JSON with its codec and runs it with block
 * setters that collect into maps instead of the world, so the checks read placements from those
 * maps. Parses meant to fail cover the codec limits. The strawBed method compares the shapes of
 * the bed's foot and head states.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import host.fabric.FabricServerHost;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.tree.PlaceOnGroundTreeDecorator;
import net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.tree.PoplarFoliagePlacer;
import net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.tree.PoplarTrunkPlacer;
import net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.tree.PoplarWorldgenContent;
import net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.tree.ShelfMushroomTreeDecorator;
import net.galvalor.brecher_backport.feature.wilderness_bound.shelf_mushroom.ShelfMushroomBlock;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedContent;
import net.galvalor.brecher_backport.registry.ModContent;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_2742;
import net.minecraft.class_3218;
import net.minecraft.class_4643;
import net.minecraft.class_4647;
import net.minecraft.class_4651;
import net.minecraft.class_4662;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/**
 * Wilderness Bound's poplar worldgen on the Fabric start: the trunk placer, foliage placer and the
 * two decorators are registered under brecher_backport ids, read from their data form, and place
 * the blocks their shapes call for; the straw bed's halves take their shapes from their part and facing.
 */
class WildernessBoundDropTest {
    private static final Path RESOURCES = Path.of("src/fabric/resources");

    @Test
    void poplarTreePiecesAreRegisteredAndPlaceTheirBlocks() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, WildernessBoundDropTest.class, "poplar", new Class<?>[0]);
    }

    @Test
    void strawBedFootIsLowAndItsHeadRaisesThePillowOnItsFacingSide() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, WildernessBoundDropTest.class, "strawBed", new Class<?>[0]);
    }

    static void strawBed() throws Exception {
        class_3218 world = FabricServerHost.startServer(RESOURCES, false).method_30002();
        class_2338 pos = new class_2338(0, 80, 0);
        // The foot state's shape must be a full-width box 0.25 high.
        class_2680 foot = StrawBedContent.BLOCK.get().method_9564().method_11657(class_2244.field_9967, class_2742.field_12557);
        assertEquals(new class_238(0.0, 0.0, 0.0, 1.0, 0.25, 1.0), foot.method_26218(world, pos).method_1107());
        for (class_2350 facing : List.of(class_2350.field_11034, class_2350.field_11039)) {
            // The head state for each facing must contain a half-width box 0.3125 high.
            class_2680 head = foot.method_11657(class_2244.field_11177, facing).method_11657(class_2244.field_9967, class_2742.field_12560);
            // field_11034 puts the pillow box on x 0.5 to 1; field_11039 puts it on x 0 to 0.5.
            double west = facing == class_2350.field_11034 ? 0.5 : 0.0;
            // method_1090 gives the shape's boxes, and List.contains uses equals, so one box must
            // match these bounds exactly.
            assertTrue(head.method_26218(world, pos).method_1090().contains(new class_238(west, 0.0, 0.0, west + 0.5, 0.3125, 1.0)),
                    "pillow toward " + facing);
        }
    }

    @SuppressWarnings("unchecked")
    private static net.minecraft.class_2378<net.minecraft.class_4648<?>> foliagePlacerTypes() {
        // Fetches the registry stored under field_41271's key in field_41167 and narrows it to the
        // foliage placer type registry; hence the unchecked cast.
        return (net.minecraft.class_2378<net.minecraft.class_4648<?>>) class_7923.field_41167.method_10223(
                net.minecraft.class_7924.field_41271.method_29177());
    }

    static void poplar() throws Exception {
        MinecraftServer server = FabricServerHost.startServer(RESOURCES, false);
        class_3218 world = server.method_30002();
        // Each registry must report a brecher_backport id for the registered object, so a missing
        // or misnamed registration fails here before any placement.
        assertEquals(Constants.id("poplar_trunk_placer"), class_7923.field_41151.method_10221(PoplarWorldgenContent.POPLAR_TRUNK_PLACER.get()));
        assertEquals(Constants.id("poplar_foliage_placer"), foliagePlacerTypes().method_10221(PoplarWorldgenContent.POPLAR_FOLIAGE_PLACER.get()));
        assertEquals(Constants.id("place_on_ground"), class_7923.field_41153.method_10221(PoplarWorldgenContent.PLACE_ON_GROUND.get()));
        assertEquals(Constants.id("shelf_mushroom"), class_7923.field_41153.method_10221(PoplarWorldgenContent.SHELF_MUSHROOM.get()));

        // The trunk: a straight column of the given height on dirt, with its foliage node on top.
        PoplarTrunkPlacer trunk = PoplarTrunkPlacer.CODEC.codec().parse(JsonOps.INSTANCE, JsonParser.parseString(
                "{\"base_height\": 9, \"height_rand_a\": 2, \"height_rand_b\": 1}")).getOrThrow();
        // Only the base height is asserted. The trunk height used below is passed as 10 directly
        // rather than drawn from the random parts.
        assertEquals(9, trunk.baseHeight());
        class_2680 log = ModContent.POPLAR_LOG.get().method_9564();
        class_2680 leaves = ModContent.RED_POPLAR_LEAVES.get().method_9564();
        class_4643 config = new class_4643(class_4651.method_38433(log), trunk, class_4651.method_38433(leaves), null,
                Optional.empty(), class_4651.method_38432(class_2246.field_10566), null, List.of(), false, false);
        class_2338 start = new class_2338(300, 70, 300);
        // Stone sits under the start so there is ground to turn to dirt. The placer writes through
        // trunkBlocks::put, so the world keeps its stone.
        world.method_8652(start.method_10074(), class_2246.field_10340.method_9564(), 3);
        Map<class_2338, class_2680> trunkBlocks = new LinkedHashMap<>();
        List<class_4647.class_5208> nodes = trunk.method_26991(world, trunkBlocks::put, class_5819.method_43049(1L), 10, start, config);
        // Removing the dirt entry leaves only the trunk: 10 logs at y offsets 0 to 9.
        assertEquals(class_2246.field_10566.method_9564(), trunkBlocks.remove(start.method_10074()), "dirt under the trunk");
        assertEquals(10, trunkBlocks.size());
        for (int y = 0; y < 10; y++) {
            assertEquals(log, trunkBlocks.get(start.method_10086(y)), "log " + y);
        }
        assertEquals(1, nodes.size());
        // The one foliage node sits at start + 10, one above the top log.
        assertEquals(start.method_10086(10), nodes.getFirst().method_27388());
        // A base height of 40 is outside the codec's accepted range, so parsing must report an
        // error.
        assertTrue(PoplarTrunkPlacer.CODEC.codec().parse(JsonOps.INSTANCE, JsonParser.parseString(
                "{\"base_height\": 40, \"height_rand_a\": 2, \"height_rand_b\": 1}")).isError(), "base height past 32");

        // The crown: radius-1 layers without corners, a single leaf at its top and bottom.
        PoplarFoliagePlacer foliage = PoplarFoliagePlacer.CODEC.codec().parse(JsonOps.INSTANCE, JsonParser.parseString(
                "{\"radius\": 1, \"offset\": 0, \"height\": 4}")).getOrThrow();
        // The returned crown height matches the JSON "height" of 4.
        int height = foliage.method_26989(class_5819.method_43049(1L), 10, config);
        assertEquals(4, height);
        Map<class_2338, class_2680> crown = new LinkedHashMap<>();
        class_2338 top = new class_2338(340, 90, 300);
        // The setter records each leaf in crown and answers hasPlacedBlock from the same map.
        foliage.method_23447(world, new class_4647.class_8179() {
            @Override
            public void placeBlock(class_2338 pos, class_2680 state) {
                crown.put(pos, state);
            }

            @Override
            public boolean hasPlacedBlock(class_2338 pos) {
                return crown.containsKey(pos);
            }
        }, class_5819.method_43049(1L), config, 10, new class_4647.class_5208(top, 0, false), height, 1);
        // Height 4 gives one leaf at the top, three middle layers of 5 (centre plus its four side
        // neighbours, no corners) and one at the bottom: 1 + 15 + 1 = 17.
        assertEquals(1 + 5 * (height - 1) + 1, crown.size());
        assertTrue(crown.containsKey(top) && crown.containsKey(top.method_10087(height)));
        // One layer below the top, a side neighbour is present but the corner next to it is
        // absent.
        assertTrue(crown.containsKey(top.method_10087(1).method_10078()) && !crown.containsKey(top.method_10087(1).method_10078().method_10072()));
        assertTrue(crown.values().stream().allMatch(leaves::equals));

        // On the ground around the trunk's foot, only on solid ground under open sky.
        class_4662 onGround = class_4662.field_24962.parse(JsonOps.INSTANCE, JsonParser.parseString(
                "{\"type\": \"brecher_backport:place_on_ground\", \"tries\": 96, \"radius\": 2, \"height\": 1,"
                        + " \"block_state_provider\": {\"type\": \"minecraft:simple_state_provider\", \"state\": {\"Name\": \"brecher_backport:leaf_litter\"}}}"))
                .getOrThrow();
        // The generic decorator codec dispatches on "type", so the brecher_backport id must
        // produce a PlaceOnGroundTreeDecorator.
        assertInstanceOf(PlaceOnGroundTreeDecorator.class, onGround);
        class_2338 foot = new class_2338(380, 70, 300);
        // A 7x7 stone floor one below the foot covers the radius-2 area with a block to spare on
        // each side.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                world.method_8652(foot.method_10069(x, -1, z), class_2246.field_10340.method_9564(), 3);
            }
        }
        for (int y = 0; y < 4; y++) {
            world.method_8652(foot.method_10086(y), log, 3);
        }
        // This stone, three above the ground cell at offset (1, 0, 0), covers that cell, so the
        // check at the end expects it to stay empty.
        world.method_8652(foot.method_10069(1, 3, 0), class_2246.field_10340.method_9564(), 3);
        Map<class_2338, class_2680> litter = new LinkedHashMap<>();
        onGround.method_23469(new class_4662.class_7402(world, litter::put, class_5819.method_43049(7L),
                Set.of(foot, foot.method_10084()), Set.of(), Set.of()));
        // More than three placements shows the spread without tying the test to the exact random
        // picks of seed 7.
        assertTrue(litter.size() > 3, "placed " + litter.size());
        for (class_2338 pos : litter.keySet()) {
            // Every placement is at the foot's y, within 2 of it on both x and z.
            assertEquals(foot.method_10264(), pos.method_10264(), "on the ground layer: " + pos);
            assertTrue(Math.abs(pos.method_10263() - foot.method_10263()) <= 2 && Math.abs(pos.method_10260() - foot.method_10260()) <= 2);
        }
        assertTrue(!litter.containsKey(foot) && !litter.containsKey(foot.method_10069(1, 0, 0)), "not on the log nor under cover");

        // Shelf mushrooms: on a free side of each log, facing away from it.
        class_4662 shelves = class_4662.field_24962.parse(JsonOps.INSTANCE, JsonParser.parseString(
                "{\"type\": \"brecher_backport:shelf_mushroom\", \"probability\": 1.0}")).getOrThrow();
        assertInstanceOf(ShelfMushroomTreeDecorator.class, shelves);
        class_2338 boxed = new class_2338(420, 80, 300);
        // Stone on three sides of the log position leaves one horizontal side open.
        for (class_2350 side : List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039)) {
            world.method_8652(boxed.method_10093(side), class_2246.field_10340.method_9564(), 3);
        }
        Map<class_2338, class_2680> mushrooms = new LinkedHashMap<>();
        // Thirty-two seeds at probability 1.0, with all results gathered in one map.
        for (long seed = 0; seed < 32; seed++) {
            shelves.method_23469(new class_4662.class_7402(world, mushrooms::put, class_5819.method_43049(seed),
                    Set.of(boxed), Set.of(), Set.of()));
        }
        // Only the open side may ever receive a mushroom, and at least one run must place one
        // there.
        assertTrue(Set.of(boxed.method_10078()).containsAll(mushrooms.keySet()) && !mushrooms.isEmpty(), "only the free east side");
        class_2680 shelf = mushrooms.get(boxed.method_10078());
        assertTrue(shelf.method_27852(ModContent.SHELF_MUSHROOM.get()));
        // The mushroom faces the same way as its offset from the log.
        assertEquals(class_2350.field_11034, shelf.method_11654(ShelfMushroomBlock.field_11177));
        // A probability of 1.5 must be rejected by the codec.
        assertTrue(class_4662.field_24962.parse(JsonOps.INSTANCE, JsonParser.parseString(
                "{\"type\": \"brecher_backport:shelf_mushroom\", \"probability\": 1.5}")).isError(), "probability past 1");
    }
}
