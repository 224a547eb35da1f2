/*
 * Each test hands a static method name to FabricServerHost.callInside, and that method starts a
 * server from the Fabric resources. The fallen-tree test first wraps its call in
 * HostTestSupport.withConfig to switch the fallen_trees gate off. registration compares registry
 * lookups with the content holders and the composting chances. flora runs named specs in numbered
 * slots and then sets blocks at fixed spots 20 blocks apart to check survival and bone meal.
 * fallenTrees drives the gated selector with features that only record their gate, then parses
 * attached_to_logs from JSON. The config written during these runs is removed once, after all
 * tests.
 */
package net.galvalor.brecher_backport.feature.spring_to_life;

import static net.galvalor.brecher_backport.HostTestSupport.bindBlockTags;
import static net.galvalor.brecher_backport.HostTestSupport.runSpec;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import host.fabric.FabricServerHost;
import net.fabricmc.fabric.api.registry.CompostingChanceRegistry;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.HostTestSupport;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.fallen_tree.AttachedToLogsTreeDecorator;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.fallen_tree.FallenTreeContent;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.fallen_tree.GatedRandomSelectorFeature;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf.WolfSoundVariant;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf.WolfSoundVariantCarrier;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf.WolfSoundVariantHooks;
import net.galvalor.brecher_backport.feature.spring_to_life.flora.FlowerBedBlock;
import net.galvalor.brecher_backport.feature.spring_to_life.flora.LeafLitterBlock;
import net.galvalor.brecher_backport.feature.spring_to_life.flora.SpringFloraComposting;
import net.galvalor.brecher_backport.feature.spring_to_life.flora.SpringFloraContent;
import net.galvalor.brecher_backport.feature.spring_to_life.flora.SpringFloraRegistrar;
import net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.tree.FallenTreeConfiguration;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1752;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2975;
import net.minecraft.class_3031;
import net.minecraft.class_3141;
import net.minecraft.class_3218;
import net.minecraft.class_3226;
import net.minecraft.class_3481;
import net.minecraft.class_4662;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_6796;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * Spring to Life on the Fabric start: the flora, its sounds, particle, composting chances and the
 * fallen-tree worldgen pieces are registered under brecher_backport ids; the flora follows its
 * game-test specs and placement rules; the gated selector skips disabled fallen trees.
 */
class SpringToLifeDropTest {
    /**
     * Shared resource root for every callInside and startServer call here.
     */
    private static final Path RESOURCES = Path.of("src/fabric/resources");

    /**
     * Runs once after the whole class, so the config written through withConfig is also removed.
     */
    @AfterAll
    static void removeConfig() throws Exception {
        HostTestSupport.removeConfig();
    }

    @Test
    void registrarsRegisterTheFloraAndFallenTreePiecesUnderModIds() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, SpringToLifeDropTest.class, "registration", new Class<?>[0]);
    }

    @Test
    void floraFollowsItsSpecsAndPlacementRules() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, SpringToLifeDropTest.class, "flora", new Class<?>[0]);
    }

    @Test
    void gatedSelectorPicksOnlyEnabledFallenTreesAndLogsGetAttachments() throws Exception {
        // Only fallen_trees is turned off, so fallenTrees can show entries gated on it being
        // skipped while poplar_trees still runs.
        HostTestSupport.withConfig("{\"features\": {\"fallen_trees\": false}}",
                () -> FabricServerHost.callInside(RESOURCES, false, SpringToLifeDropTest.class, "fallenTrees", new Class<?>[0]));
    }

    static void registration() throws Exception {
        FabricServerHost.startServer(RESOURCES, false);
        // Map.of keeps no fixed order, so none of the checks below depend on iteration order; each
        // path serves as both a block id and an item id.
        Map<String, class_2248> blocks = Map.of("leaf_litter", SpringFloraContent.LEAF_LITTER.get(),
                "wildflowers", SpringFloraContent.WILDFLOWERS.get(), "bush", SpringFloraContent.BUSH.get(),
                "firefly_bush", SpringFloraContent.FIREFLY_BUSH.get(), "cactus_flower", SpringFloraContent.CACTUS_FLOWER.get(),
                "short_dry_grass", SpringFloraContent.SHORT_DRY_GRASS.get(), "tall_dry_grass", SpringFloraContent.TALL_DRY_GRASS.get());
        blocks.forEach((path, block) -> {
            // Checks the block registry and the item registry under the same path, and that the
            // block's own item is the registered item.
            assertSame(block, class_7923.field_41175.method_10223(Constants.id(path)), path);
            assertSame(block.method_8389(), class_7923.field_41178.method_10223(Constants.id(path)), path + " item");
        });
        assertSame(SpringFloraContent.LEAF_LITTER_BREAK.get(), class_7923.field_41172.method_10223(Constants.id("block.leaf_litter.break")));
        assertSame(SpringFloraContent.FIREFLY_BUSH_IDLE.get(), class_7923.field_41172.method_10223(Constants.id("block.firefly_bush.idle")));
        assertSame(SpringFloraContent.FIREFLY.get(), class_7923.field_41180.method_10223(Constants.id("firefly")));
        // This lookup goes the other way, mapping the decorator type back to its id.
        assertEquals(Constants.id("attached_to_logs"), class_7923.field_41153.method_10221(FallenTreeContent.ATTACHED_TO_LOGS.get()));
        assertInstanceOf(GatedRandomSelectorFeature.class, class_7923.field_41144.method_10223(Constants.id("gated_fallen_tree_selector")));

        // The Fabric start hands every flora item's composting chance to the composter.
        List<SpringFloraComposting.Entry> entries = SpringFloraComposting.entries();
        // Seven entries, one for each block above; the set comparison after the loop shows they
        // are the same items, not just the same count.
        assertEquals(7, entries.size());
        for (SpringFloraComposting.Entry entry : entries) {
            // Each chance must equal what CompostingChanceRegistry holds for that item, and the
            // item's text serves as the failure message.
            assertEquals(entry.chance(), CompostingChanceRegistry.INSTANCE.get(entry.item().get()), entry.item().get().toString());
        }
        // Comparing sets ignores order, and together with the size of seven it rules out a
        // duplicated or a missing item.
        assertEquals(Set.copyOf(blocks.values().stream().map(class_2248::method_8389).toList()),
                Set.copyOf(entries.stream().map(e -> e.item().get()).toList()));
    }

    static void flora() throws Exception {
        MinecraftServer server = FabricServerHost.startServer(RESOURCES, false);
        class_3218 world = server.method_30002();
        // Plants read the block tags that data packs bind in the game.
        bindBlockTags(Map.of(class_3481.field_29822, List.of(class_2246.field_10566, class_2246.field_10219),
                SpringFloraRegistrar.DRY_VEGETATION_MAY_PLACE_ON, List.of(class_2246.field_10102)));
        // Each spec gets the next slot number, so the eight specs run in slots 0 to 7.
        int slot = 0;
        for (String spec : List.of("leaf_litter_persists", "leaf_litter_segment_state", "wildflowers_bonemeal_active",
                "bush_bonemeal_active", "firefly_bush_bonemeal_active", "dry_grass_bonemeal_active", "dry_grass_persists",
                "falling_leaf_particles_active")) {
            runSpec(world, spec, slot++);
        }

        // A full flower bed takes bone meal and drops one more wildflowers item.
        class_2338 bed = new class_2338(500, 70, 500);
        world.method_8652(bed.method_10074(), class_2246.field_10566.method_9564(), 3);
        // AMOUNT is already 4, and after the bone meal it is still 4, so the extra flower can only
        // show up as a dropped item entity.
        world.method_8652(bed, SpringFloraContent.WILDFLOWERS.get().method_9564().method_11657(FlowerBedBlock.AMOUNT, 4), 3);
        // Two items in the stack, so exactly one use leaves 1, which tells one use apart from none
        // or two.
        class_1799 boneMeal = new class_1799(class_1802.field_8324, 2);
        assertTrue(class_1752.method_7720(boneMeal, world, bed));
        assertEquals(1, boneMeal.method_7947(), "bone meal used");
        assertEquals(4, world.method_8320(bed).method_11654(FlowerBedBlock.AMOUNT));
        // Item entities are searched in the bed's box grown by 2.0, and the predicate accepts
        // every one, so any other drop nearby would change the count.
        List<class_1542> drops = world.method_8390(class_1542.class, new class_238(bed).method_1014(2.0), e -> true);
        assertEquals(1, drops.size(), "dropped wildflowers");
        assertTrue(drops.getFirst().method_6983().method_31574(SpringFloraContent.WILDFLOWERS_ITEM.get()));

        // Leaf litter needs a solid top below; it breaks when that support goes.
        class_2338 litter = new class_2338(520, 70, 500);
        class_2680 leafLitter = SpringFloraContent.LEAF_LITTER.get().method_9564();
        assertFalse(leafLitter.method_26184(world, litter), "over air");
        world.method_8652(litter.method_10074(), class_2246.field_10340.method_9564(), 3);
        assertTrue(leafLitter.method_26184(world, litter), "on stone");
        world.method_8652(litter, leafLitter, 3);
        // The spot one block above placed litter does not count as support, so litter cannot stack
        // as separate blocks.
        assertFalse(leafLitter.method_26184(world, litter.method_10084()), "on a layer of litter");
        class_2680 placed = leafLitter.method_11657(LeafLitterBlock.AMOUNT, 3);
        // method_26191 is called directly with a changed neighbour to the north, and the very same
        // state instance must come back, so a side change leaves the litter alone.
        assertSame(placed, placed.method_26191(class_2350.field_11043, class_2246.field_10124.method_9564(), world, litter, litter.method_10095()));
        world.method_8652(litter.method_10074(), class_2246.field_10124.method_9564(), 3);
        // After the block below becomes field_10124, an update from below must return a state for
        // which method_26215 is true; the test reads the returned state rather than the world.
        assertTrue(placed.method_26191(class_2350.field_11033, class_2246.field_10124.method_9564(), world, litter,
                litter.method_10074()).method_26215(), "lost its support");

        // Dry grass grows only on the dry-vegetation ground; the cactus flower on cactus, farmland or a solid top.
        class_2338 plant = new class_2338(540, 70, 500);
        // One spot is reused with a new ground block each time: field_10102 (the only block in the
        // dry-vegetation tag), then field_10340, field_10029 and field_10124.
        world.method_8652(plant.method_10074(), class_2246.field_10102.method_9564(), 3);
        assertTrue(SpringFloraContent.SHORT_DRY_GRASS.get().method_9564().method_26184(world, plant));
        assertTrue(SpringFloraContent.CACTUS_FLOWER.get().method_9564().method_26184(world, plant));
        world.method_8652(plant.method_10074(), class_2246.field_10340.method_9564(), 3);
        // field_10340 is not in the dry-vegetation tag, so dry grass is refused here even though
        // the cactus flower accepted the earlier ground.
        assertFalse(SpringFloraContent.SHORT_DRY_GRASS.get().method_9564().method_26184(world, plant));
        world.method_8652(plant.method_10074(), class_2246.field_10029.method_9564(), 3);
        assertTrue(SpringFloraContent.CACTUS_FLOWER.get().method_9564().method_26184(world, plant));
        world.method_8652(plant.method_10074(), class_2246.field_10124.method_9564(), 3);
        assertFalse(SpringFloraContent.CACTUS_FLOWER.get().method_9564().method_26184(world, plant));

        // A bush with no free neighbour takes no bone meal.
        class_2338 bush = new class_2338(560, 70, 500);
        world.method_8652(bush.method_10074(), class_2246.field_10566.method_9564(), 3);
        world.method_8652(bush, SpringFloraContent.BUSH.get().method_9564(), 3);
        // All four horizontal neighbours become field_10340, leaving the bush no free side.
        for (class_2350 side : List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11034, class_2350.field_11039)) {
            world.method_8652(bush.method_10093(side), class_2246.field_10340.method_9564(), 3);
        }
        class_1799 unused = new class_1799(class_1802.field_8324, 2);
        assertFalse(class_1752.method_7720(unused, world, bush));
        // The count stays at 2, so a refused use consumes nothing.
        assertEquals(2, unused.method_7947());
    }

    static void fallenTrees() throws Exception {
        MinecraftServer server = FabricServerHost.startServer(RESOURCES, false);
        class_3218 world = server.method_30002();
        // The cast pins the selector to class_3141 configurations, which the configured features
        // built below need.
        @SuppressWarnings("unchecked")
        class_3031<class_3141> selector = (class_3031<class_3141>) FallenTreeContent.GATED_RANDOM_SELECTOR.get();
        // Each recording feature appends its gate name to this shared list, so the list order is
        // the order in which the features ran.
        List<String> placed = new ArrayList<>();
        class_6880<class_6796> fallenOak = fallen("fallen_trees", placed);
        class_6880<class_6796> poplar = fallen("poplar_trees", placed);
        class_6880<class_6796> fallback = fallen("fallback", placed);
        class_2338 origin = new class_2338(400, 70, 400);

        // fallen_trees is off in the config: its entry is skipped even at chance 1.
        new class_2975<>(selector, new class_3141(List.of(new class_3226(fallenOak, 1.0F), new class_3226(poplar, 1.0F)), fallback))
                .method_12862(world, null, class_5819.method_43049(3L), origin);
        // With its only entry skipped, the selector falls through to the default, which records
        // "fallback".
        new class_2975<>(selector, new class_3141(List.of(new class_3226(fallenOak, 1.0F)), fallback))
                .method_12862(world, null, class_5819.method_43049(3L), origin);
        assertEquals(List.of("poplar_trees", "fallback"), placed);

        // A skipped entry draws nothing, so the same seed picks as if it were not listed.
        for (long seed = 0; seed < 20; seed++) {
            // Cleared each round, so get(0) and get(1) are exactly this seed's two picks.
            placed.clear();
            new class_2975<>(selector, new class_3141(List.of(new class_3226(fallenOak, 0.5F), new class_3226(poplar, 0.5F)), fallback))
                    .method_12862(world, null, class_5819.method_43049(seed), origin);
            new class_2975<>(selector, new class_3141(List.of(new class_3226(poplar, 0.5F)), fallback))
                    .method_12862(world, null, class_5819.method_43049(seed), origin);
            assertEquals(placed.get(0), placed.get(1), "seed " + seed);
        }

        // attached_to_logs, read from its data form, puts the block beside each log where there is room.
        class_4662 decorator = class_4662.field_24962.parse(JsonOps.INSTANCE, JsonParser.parseString(
                "{\"type\": \"brecher_backport:attached_to_logs\", \"probability\": 1.0, \"directions\": [\"up\"],"
                        + " \"block_provider\": {\"type\": \"minecraft:simple_state_provider\", \"state\": {\"Name\": \"minecraft:brown_mushroom\"}}}"))
                .getOrThrow();
        assertInstanceOf(AttachedToLogsTreeDecorator.class, decorator);
        class_2338 log = new class_2338(420, 70, 400);
        // covered sits east of log and gets field_10340 above it, so with direction up only log
        // has room.
        class_2338 covered = log.method_10078();
        world.method_8652(covered.method_10084(), class_2246.field_10340.method_9564(), 3);
        Map<class_2338, class_2680> placements = new LinkedHashMap<>();
        // placements::put collects each placement instead of setting blocks, and probability 1.0
        // with a seeded random makes the result fixed; the two empty sets give no leaves and no
        // other positions.
        decorator.method_23469(new class_4662.class_7402(world, placements::put, class_5819.method_43049(5L),
                Set.of(log, covered), Set.of(), Set.of()));
        // Only the spot above log gets a block, the default state of field_10251, and the blocked
        // spot above covered gets nothing.
        assertEquals(Map.of(log.method_10084(), class_2246.field_10251.method_9564()), placements);
        // The inner codec is used because this JSON has no type field, and an empty directions
        // list must come back as an error rather than a decorator.
        assertTrue(AttachedToLogsTreeDecorator.CODEC.codec().parse(JsonOps.INSTANCE, JsonParser.parseString(
                "{\"probability\": 1.0, \"directions\": [], \"block_provider\": {\"type\": \"minecraft:simple_state_provider\","
                        + " \"state\": {\"Name\": \"minecraft:brown_mushroom\"}}}")).isError(), "no directions");
    }

    /** A placed fallen tree gated on {@code gate} whose feature only records that it ran. */
    private static class_6880<class_6796> fallen(String gate, List<String> placed) {
        // The overridden method ignores the world, appends the config's gate name and returns true
        // as if it had placed something.
        class_3031<FallenTreeConfiguration> recording = new class_3031<>(FallenTreeConfiguration.CODEC) {
            @Override
            public boolean method_13151(class_5821<FallenTreeConfiguration> context) {
                placed.add(context.method_33656().gateFeature());
                return true;
            }
        };
        // The recording feature reads only the gate name, so the other fields can be null, empty
        // lists and 0.0.
        FallenTreeConfiguration config = new FallenTreeConfiguration(null, null, List.of(), List.of(), 0.0F, gate);
        // The configured feature is wrapped in a placed feature with an empty placement-modifier
        // list, each held through method_40223.
        return class_6880.method_40223(new class_6796(class_6880.method_40223(new class_2975<>(recording, config)), List.of()));
    }

    @Test
    void wolvesKeepTheirSoundVariantInTheirSave() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, SpringToLifeDropTest.class, "wolfSoundVariant", new Class<?>[0]);
    }

    /** Every wolf carries a sound variant (the wolf mixin), classic until one is drawn, kept in its save. */
    static void wolfSoundVariant() throws Exception {
        class_3218 world = FabricServerHost.startServer(RESOURCES, false).method_30002();
        // The cast fails unless the created wolf implements WolfSoundVariantCarrier.
        WolfSoundVariantCarrier wolf = (WolfSoundVariantCarrier) class_1299.field_6055.method_5883(world);
        assertSame(WolfSoundVariant.CLASSIC, wolf.brecherBackport$getWolfSoundVariant());
        // GRUMPY differs from the CLASSIC default, so the round trip below cannot pass by default
        // alone.
        wolf.brecherBackport$setWolfSoundVariant(WolfSoundVariant.GRUMPY);
        class_2487 tag = new class_2487();
        // The tag starts empty and only WolfSoundVariantHooks.save writes to it, so the second
        // wolf can only get GRUMPY from what the hook wrote.
        WolfSoundVariantHooks.save(wolf, tag);
        WolfSoundVariantCarrier loaded = (WolfSoundVariantCarrier) class_1299.field_6055.method_5883(world);
        WolfSoundVariantHooks.load(loaded, tag);
        assertSame(WolfSoundVariant.GRUMPY, loaded.brecherBackport$getWolfSoundVariant());
    }
}
