/*
 * Declares the copper chest and shelf features to the mod's content system: feature descriptors,
 * gate contracts, registry content handed to a ContentSink, and ported data, tags and language
 * entries handed to a DataFragmentSink. Three parallel lists describe each family: path strings,
 * block holders and item holders, matched by index. declareContent fills the sink in a fixed order
 * (sounds, then blocks, then items, then block-entity types, the oxidation family and creative tab
 * entries). Every registry object is built inside a supplier, so holders are only read with get()
 * when the sink runs that supplier. The game tests and the client content class are supplied from
 * elsewhere.
 */
package net.galvalor.brecher_backport.feature.copper_age;

import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2766;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5955;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.oxidation.OxidationFamily;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.copper_age.copper_chest.CopperChestBlock;
import net.galvalor.brecher_backport.feature.copper_age.copper_chest.CopperChestBlockEntity;
import net.galvalor.brecher_backport.feature.copper_age.copper_chest.WeatheringCopperChestBlock;
import net.galvalor.brecher_backport.feature.copper_age.shelf.ShelfBlock;
import net.galvalor.brecher_backport.feature.copper_age.shelf.ShelfBlockEntity;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.CopperAgePilot2GameTestLogic;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class CopperAgePilot2Registrar implements ContentRegistrar {
    /**
     * Feature key, also passed as the owner string for every chest sound, block, item, tag and tab
     * entry below, so renaming it regroups all that content.
     */
    public static final String COPPER_CHEST = "copper_chest";
    public static final String SHELF = "shelf";
    public static final String COPPER_GOLEM = "copper_golem";
    public static final String COPPER_GOLEM_STATUE = "copper_golem_statue";
    /**
     * Tag ids here are built with class_2960.method_60656 rather than the id helper used for
     * content ids, so they are not formed under Constants.id.
     */
    public static final class_6862<class_2248> BLOCK_COPPER_CHESTS = blockTag("copper_chests");
    public static final class_6862<class_1792> ITEM_COPPER_CHESTS = itemTag("copper_chests");
    public static final class_6862<class_2248> BLOCK_WOODEN_SHELVES = blockTag("wooden_shelves");
    public static final class_6862<class_1792> ITEM_WOODEN_SHELVES = itemTag("wooden_shelves");
    /**
     * Four unwaxed paths in age order, then the four waxed ones in the same age order.
     * declareBlocks takes index % 4 as the age and index < 4 as "still weathering", and
     * declareContent reads indices 0 to 7 into the oxidation family, so any reorder must change
     * all of these together with CHEST_BLOCKS and CHEST_ITEMS.
     */
    private static final List<String> CHEST_PATHS = List.of("copper_chest", "exposed_copper_chest",
            "weathered_copper_chest", "oxidized_copper_chest", "waxed_copper_chest", "waxed_exposed_copper_chest",
            "waxed_weathered_copper_chest", "waxed_oxidized_copper_chest");
    private static final List<ModContent.Holder<class_2248>> CHEST_BLOCKS = List.of(ModContent.COPPER_CHEST,
            ModContent.EXPOSED_COPPER_CHEST, ModContent.WEATHERED_COPPER_CHEST, ModContent.OXIDIZED_COPPER_CHEST,
            ModContent.WAXED_COPPER_CHEST, ModContent.WAXED_EXPOSED_COPPER_CHEST,
            ModContent.WAXED_WEATHERED_COPPER_CHEST, ModContent.WAXED_OXIDIZED_COPPER_CHEST);
    private static final List<ModContent.Holder<class_1792>> CHEST_ITEMS = List.of(ModContent.COPPER_CHEST_ITEM,
            ModContent.EXPOSED_COPPER_CHEST_ITEM, ModContent.WEATHERED_COPPER_CHEST_ITEM,
            ModContent.OXIDIZED_COPPER_CHEST_ITEM, ModContent.WAXED_COPPER_CHEST_ITEM,
            ModContent.WAXED_EXPOSED_COPPER_CHEST_ITEM, ModContent.WAXED_WEATHERED_COPPER_CHEST_ITEM,
            ModContent.WAXED_OXIDIZED_COPPER_CHEST_ITEM);
    /**
     * Eleven shelf paths, matched by index with SHELF_BLOCKS and SHELF_ITEMS. Their order is also
     * the creative tab order after the chests.
     */
    private static final List<String> SHELF_PATHS = List.of("acacia_shelf", "bamboo_shelf", "birch_shelf",
            "cherry_shelf", "crimson_shelf", "dark_oak_shelf", "jungle_shelf", "mangrove_shelf", "oak_shelf",
            "spruce_shelf", "warped_shelf");
    private static final List<ModContent.Holder<class_2248>> SHELF_BLOCKS = List.of(ModContent.ACACIA_SHELF,
            ModContent.BAMBOO_SHELF, ModContent.BIRCH_SHELF, ModContent.CHERRY_SHELF, ModContent.CRIMSON_SHELF,
            ModContent.DARK_OAK_SHELF, ModContent.JUNGLE_SHELF, ModContent.MANGROVE_SHELF, ModContent.OAK_SHELF,
            ModContent.SPRUCE_SHELF, ModContent.WARPED_SHELF);
    /**
     * The shelf block-entity type covers these 13 blocks: the 11 declared here plus the pale oak
     * and poplar shelves, which this class gives no block or item declaration.
     */
    private static final List<ModContent.Holder<class_2248>> SHELF_BLOCK_ENTITY_BLOCKS = Stream
            .concat(SHELF_BLOCKS.stream(), Stream.of(ModContent.PALE_OAK_SHELF, ModContent.POPLAR_SHELF)).toList();
    private static final List<ModContent.Holder<class_1792>> SHELF_ITEMS = List.of(ModContent.ACACIA_SHELF_ITEM,
            ModContent.BAMBOO_SHELF_ITEM, ModContent.BIRCH_SHELF_ITEM, ModContent.CHERRY_SHELF_ITEM,
            ModContent.CRIMSON_SHELF_ITEM, ModContent.DARK_OAK_SHELF_ITEM, ModContent.JUNGLE_SHELF_ITEM,
            ModContent.MANGROVE_SHELF_ITEM, ModContent.OAK_SHELF_ITEM, ModContent.SPRUCE_SHELF_ITEM,
            ModContent.WARPED_SHELF_ITEM);

    @Override
    public String registrarId() {
        // Also the key passed to PortBundle.load in declareData, so changing it changes which
        // bundle is read.
        return "copper_age_pilot2";
    }

    @Override
    public List<BackportFeature> features() {
        // One descriptor per feature. Their keys are the same strings used as content owners and
        // gate contract ids.
        return List.of(
                BackportFeature.builder(COPPER_CHEST, GameDrop.COPPER_AGE, FeatureCategory.BLOCKS)
                        .description("Backports Minecraft 1.21.9's copper chest.").build(),
                BackportFeature.builder(SHELF, GameDrop.COPPER_AGE, FeatureCategory.BLOCKS)
                        .description("Backports Minecraft 1.21.9's shelf.").build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The mirrored tags listed here match the tagReference and extra tag calls at the end of
        // declareData: three class_3481 tags point at BLOCK_COPPER_CHESTS, one at
        // BLOCK_WOODEN_SHELVES, and class_3489.field_23211 receives the crimson and warped
        // shelves.
        return List.of(
                GateContract.builder(COPPER_CHEST)
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                        .vanillaMirroredTag(BLOCK_COPPER_CHESTS, class_3481.field_33715,
                                class_3481.field_33719, class_3481.field_23800, ITEM_COPPER_CHESTS)
                        .behaviorTest("copper_chest_oxidize", "copper_chest_inert",
                                "copper_chest_contents_survive_transition", "copper_chest_contents_reachable_inert",
                                "copper_chest_pairing_active", "copper_chest_pairing_inert",
                                "chest_openers_player_and_golem", "chest_openers_inert",
                                "chest_openers_double_lid", "chest_openers_no_golem_inert", "chest_cat_obstruction")
                        .build(),
                GateContract.builder(SHELF)
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                        .vanillaMirroredTag(BLOCK_WOODEN_SHELVES, class_3481.field_33713, ITEM_WOODEN_SHELVES,
                                class_3489.field_23211)
                        .behaviorTest("shelf_hotbar_swap_active", "shelf_hotbar_swap_inert",
                                "shelf_comparator_active", "shelf_comparator_inert", "shelf_side_chain_active",
                                "shelf_side_chain_inert", "shelf_single_swap_always", "shelf_furnace_fuel",
                                "shelf_placed_block_fire")
                        .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // Sounds are declared first because both the chest block suppliers and shelfProperties
        // read sound holders. Blocks come before items because each item supplier calls get() on
        // its block holder.
        declareSounds(sink);
        declareBlocks(sink);
        declareItems(sink);
        // Built over all eight chest blocks, resolved only when the supplier runs. Unlike the
        // shelf, its migration target is the vanilla "minecraft:chest" id instead of the one
        // migration("copper_chest") would give.
        sink.blockEntityType(
                "copper_chest",
                "copper_chest",
                () -> class_2591.class_2592
                        .<CopperChestBlockEntity>method_20528(CopperChestBlockEntity::new,
                                CHEST_BLOCKS.stream().map(ModContent.Holder::get).toArray(class_2248[]::new))
                        .method_11034(null),
                ModContent.COPPER_CHEST_BLOCK_ENTITY,
                MigrationTarget.toVanilla("minecraft:chest", "1.21.9"));
        sink.blockEntityType(
                "shelf",
                "shelf",
                () -> class_2591.class_2592
                        .<ShelfBlockEntity>method_20528(ShelfBlockEntity::new,
                                SHELF_BLOCK_ENTITY_BLOCKS.stream().map(ModContent.Holder::get)
                                        .toArray(class_2248[]::new))
                        .method_11034(null),
                ModContent.SHELF_BLOCK_ENTITY,
                migration(SHELF));
        // Passes ids in CHEST_PATHS order: indices 0 to 3 are the unwaxed stages and 4 to 7 their
        // waxed counterparts.
        sink.oxidationFamily(
                new OxidationFamily(COPPER_CHEST,
                        id(CHEST_PATHS.get(0)), id(CHEST_PATHS.get(1)), id(CHEST_PATHS.get(2)),
                        id(CHEST_PATHS.get(3)), id(CHEST_PATHS.get(4)), id(CHEST_PATHS.get(5)),
                        id(CHEST_PATHS.get(6)), id(CHEST_PATHS.get(7))));
        // One counter runs through both loops, so chests take tab positions 0 to 7 and shelves 8
        // to 18.
        int order = 0;
        for (String path : CHEST_PATHS) {
            sink.creativeTabEntry(GameDrop.COPPER_AGE, COPPER_CHEST, id(path), order++);
        }
        for (String path : SHELF_PATHS) {
            sink.creativeTabEntry(GameDrop.COPPER_AGE, SHELF, id(path), order++);
        }
    }

    /**
     * paths and holders are parallel lists of 17 entries, matched by index. Each sound id is the
     * path run through the id helper.
     */
    private static void declareSounds(ContentSink sink) {
        List<String> paths = List.of("block.copper_chest.open", "block.copper_chest.close",
                "block.copper_chest.weathered_open", "block.copper_chest.weathered_close",
                "block.copper_chest.oxidized_open", "block.copper_chest.oxidized_close",
                "block.shelf.activate", "block.shelf.break", "block.shelf.deactivate",
                "block.shelf.fall", "block.shelf.hit", "block.shelf.multi_swap",
                "block.shelf.place", "block.shelf.place_item", "block.shelf.single_swap",
                "block.shelf.step", "block.shelf.take_item");
        List<ModContent.Holder<class_3414>> holders = List.of(
                ModContent.BLOCK_COPPER_CHEST_OPEN, ModContent.BLOCK_COPPER_CHEST_CLOSE,
                ModContent.BLOCK_COPPER_CHEST_WEATHERED_OPEN, ModContent.BLOCK_COPPER_CHEST_WEATHERED_CLOSE,
                ModContent.BLOCK_COPPER_CHEST_OXIDIZED_OPEN, ModContent.BLOCK_COPPER_CHEST_OXIDIZED_CLOSE,
                ModContent.BLOCK_SHELF_ACTIVATE, ModContent.BLOCK_SHELF_BREAK,
                ModContent.BLOCK_SHELF_DEACTIVATE, ModContent.BLOCK_SHELF_FALL,
                ModContent.BLOCK_SHELF_HIT, ModContent.BLOCK_SHELF_MULTI_SWAP,
                ModContent.BLOCK_SHELF_PLACE, ModContent.BLOCK_SHELF_PLACE_ITEM,
                ModContent.BLOCK_SHELF_SINGLE_SWAP, ModContent.BLOCK_SHELF_STEP,
                ModContent.BLOCK_SHELF_TAKE_ITEM);
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            // Owner is picked by substring. For example, "block.copper_chest.oxidized_open" goes
            // to COPPER_CHEST and "block.shelf.hit" goes to SHELF.
            String owner = path.contains("copper_chest") ? COPPER_CHEST : SHELF;
            // The id is computed before the lambda, so the supplier only captures this final
            // local.
            class_2960 soundId = id(path);
            sink.add(class_7924.field_41225, path, owner, () -> class_3414.method_47908(soundId),
                    holders.get(i));
        }
    }

    private static void declareBlocks(ContentSink sink) {
        // index % 4 indexes this array, so it relies on its first four constants following the
        // same age order as CHEST_PATHS. For example, index 5 (waxed_exposed_copper_chest) gets
        // ages[1], the same age as exposed_copper_chest.
        class_5955.class_5811[] ages = class_5955.class_5811.values();
        for (int i = 0; i < CHEST_PATHS.size(); i++) {
            // Effectively final copy of i for the supplier and sound lambdas, since i keeps
            // changing.
            int index = i;
            String path = CHEST_PATHS.get(i);
            sink.block(path, COPPER_CHEST, () -> {
                var age = ages[index % 4];
                // The first four paths are unwaxed and keep weathering; the waxed ones stay put.
                if (index < 4) {
                    // The open and close sounds are passed as suppliers, so chestOpen and
                    // chestClose read their holders only when the block asks for a sound.
                    return new WeatheringCopperChestBlock(age, () -> chestOpen(index), () -> chestClose(index),
                            chestProperties(index));
                }
                // Waxed example: index 6 (waxed_weathered_copper_chest) builds a plain
                // CopperChestBlock with ages[2], and chestOpen(6) picks the weathered open sound.
                return new CopperChestBlock(age, () -> chestOpen(index), () -> chestClose(index), chestProperties(index));
            }, CHEST_BLOCKS.get(i), migration(path));
        }
        for (int i = 0; i < SHELF_PATHS.size(); i++) {
            String path = SHELF_PATHS.get(i);
            // Every shelf uses the same settings. shelfProperties runs inside the supplier, so
            // each shelf gets its own properties object and its own sound group.
            sink.block(path, SHELF, () -> new ShelfBlock(shelfProperties()), SHELF_BLOCKS.get(i), migration(path));
        }
    }

    private static void declareItems(ContentSink sink) {
        for (int i = 0; i < CHEST_PATHS.size(); i++) {
            String path = CHEST_PATHS.get(i);
            // Captures the holder, not the block. get() is deferred to the item supplier, so the
            // block must already be resolvable when the item is built.
            var block = CHEST_BLOCKS.get(i);
            sink.item(path, COPPER_CHEST, () -> new class_1747(block.get(), new class_1792.class_1793()),
                    CHEST_ITEMS.get(i), migration(path));
        }
        for (int i = 0; i < SHELF_PATHS.size(); i++) {
            String path = SHELF_PATHS.get(i);
            var block = SHELF_BLOCKS.get(i);
            sink.item(path, SHELF, () -> new class_1747(block.get(), new class_1792.class_1793()), SHELF_ITEMS.get(i),
                    migration(path));
        }
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // The bundle is keyed by registrar id and namespace. Each entry's payload is fetched
        // lazily through the supplier passed to the sink.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.RECIPE)) {
            sink.portedRecipe(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.LOOT_TABLE)) {
            // Loot tables need a registry key, so the entry's target id is wrapped with
            // class_5321.method_29179 under class_7924.field_50079. Recipes and advancements take
            // the bare id.
            sink.portedLootTable(entry.owner(), class_5321.method_29179(class_7924.field_50079, entry.targetId()),
                    () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ADVANCEMENT)) {
            sink.portedAdvancement(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        // Blockstate and model entries are passed without an owner, unlike the three families
        // above.
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.BLOCKSTATE)) {
            sink.portedBlockstate(entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.BLOCK_MODEL)) {
            sink.portedBlockModel(entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) {
            sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
        }
        // Each chest path goes into both the block and the item tag and gets a lang key. For
        // example, "waxed_exposed_copper_chest" gets key
        // "block.brecher_backport.waxed_exposed_copper_chest" and name "Waxed Exposed Copper
        // Chest".
        for (String path : CHEST_PATHS) {
            sink.tag(COPPER_CHEST, BLOCK_COPPER_CHESTS, id(path));
            sink.tag(COPPER_CHEST, ITEM_COPPER_CHESTS, id(path));
            sink.lang("block.brecher_backport." + path, english(path));
        }
        for (String path : SHELF_PATHS) {
            sink.tag(SHELF, BLOCK_WOODEN_SHELVES, id(path));
            sink.tag(SHELF, ITEM_WOODEN_SHELVES, id(path));
            sink.lang("block.brecher_backport." + path, english(path));
        }
        // Only these two shelves are added to class_3489.field_23211, matching that tag's place in
        // the shelf gate contract.
        sink.tag(SHELF, class_3489.field_23211, id("crimson_shelf"));
        sink.tag(SHELF, class_3489.field_23211, id("warped_shelf"));
        // Adds the mod's tag as an entry inside the named class_3481 tag, rather than listing each
        // chest again.
        sink.tagReference(COPPER_CHEST, class_3481.field_33715, BLOCK_COPPER_CHESTS);
        sink.tagReference(COPPER_CHEST, class_3481.field_33719, BLOCK_COPPER_CHESTS);
        sink.tagReference(COPPER_CHEST, class_3481.field_23800, BLOCK_COPPER_CHESTS);
        sink.tagReference(SHELF, class_3481.field_33713, BLOCK_WOODEN_SHELVES);
        // Subtitle keys are the sound path with a "subtitles." prefix.
        sink.lang("subtitles.block.copper_chest.open", "Chest opens");
        sink.lang("subtitles.block.copper_chest.close", "Chest closes");
        sink.lang("subtitles.block.shelf.activate", "Shelf activates");
        sink.lang("subtitles.block.shelf.deactivate", "Shelf deactivates");
        sink.lang("subtitles.block.shelf.multi_swap", "Items swap");
        sink.lang("subtitles.block.shelf.place_item", "Item placed");
        sink.lang("subtitles.block.shelf.single_swap", "Item swaps");
        sink.lang("subtitles.block.shelf.take_item", "Item taken");
        sink.lang("subtitles.block.generic.fall", "Something falls on a block");
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        // The descriptors come straight from CopperAgePilot2GameTestLogic.
        return CopperAgePilot2GameTestLogic.descriptors();
    }

    @Override
    public List<String> clientContentClasses() {
        // The client class is named as a string, so this class holds no compile-time reference to
        // it.
        return List.of("net.galvalor.brecher_backport.client.copper_age.CopperAgePilot2ClientContent");
    }

    /**
     * Chooses by age, index % 4: 0 (unaffected) and 1 (exposed) share the base sound, 2 gives
     * weathered and 3 gives oxidized. For example, index 7 gives 3, so oxidized. The waxed chests
     * therefore sound like their unwaxed stage.
     */
    private static class_3414 chestOpen(int index) {
        return switch (index % 4) {
            case 2 -> ModContent.BLOCK_COPPER_CHEST_WEATHERED_OPEN.get();
            case 3 -> ModContent.BLOCK_COPPER_CHEST_OXIDIZED_OPEN.get();
            default -> ModContent.BLOCK_COPPER_CHEST_OPEN.get();
        };
    }

    /**
     * Same age mapping as chestOpen. Keep the two in step so a chest's open and close sounds
     * match.
     */
    private static class_3414 chestClose(int index) {
        return switch (index % 4) {
            case 2 -> ModContent.BLOCK_COPPER_CHEST_WEATHERED_CLOSE.get();
            case 3 -> ModContent.BLOCK_COPPER_CHEST_OXIDIZED_CLOSE.get();
            default -> ModContent.BLOCK_COPPER_CHEST_CLOSE.get();
        };
    }

    /**
     * Only the map colour depends on age, index % 4: stages 1 to 3 use fixed class_3620 constants,
     * and stage 0 takes the colour from class_2246.field_27119. The rest of the chain is the same
     * for all eight chests.
     */
    private static class_4970.class_2251 chestProperties(int index) {
        class_3620 color = switch (index % 4) {
            case 1 -> class_3620.field_15988;
            case 2 -> class_3620.field_25706;
            case 3 -> class_3620.field_25705;
            default -> class_2246.field_27119.method_26403();
        };
        return class_4970.class_2251.method_9637().method_31710(color).method_9629(3.0F, 6.0F)
                .method_9626(class_2498.field_27204).method_29292();
    }

    /**
     * Builds a new class_2498 from five shelf sound holders on each call. Since get() runs here,
     * those sounds must already be registered whenever a shelf block supplier runs.
     */
    private static class_4970.class_2251 shelfProperties() {
        class_2498 sound = new class_2498(1.0F, 1.0F, ModContent.BLOCK_SHELF_BREAK.get(),
                ModContent.BLOCK_SHELF_STEP.get(), ModContent.BLOCK_SHELF_PLACE.get(),
                ModContent.BLOCK_SHELF_HIT.get(), ModContent.BLOCK_SHELF_FALL.get());
        return class_4970.class_2251.method_9637().method_31710(class_3620.field_15996)
                .method_51368(class_2766.field_12651).method_9626(sound)
                .method_50013().method_9629(2.0F, 3.0F);
    }

    /**
     * Maps a path to the vanilla id with the same path. For example, "oak_shelf" becomes
     * "minecraft:oak_shelf" at version "1.21.9".
     */
    private static MigrationTarget migration(String path) {
        return MigrationTarget.toVanilla("minecraft:" + path, "1.21.9");
    }

    /**
     * All content, sound and lang-linked ids go through Constants.id, unlike the tag ids.
     */
    private static class_2960 id(String path) {
        return Constants.id(path);
    }

    private static class_6862<class_2248> blockTag(String path) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60656(path));
    }

    private static class_6862<class_1792> itemTag(String path) {
        return class_6862.method_40092(class_7924.field_41197, class_2960.method_60656(path));
    }

    /**
     * Turns a snake_case path into a title-case name by upper-casing the first letter of each
     * segment with Locale.ROOT and joining the segments with single spaces. A leading or doubled
     * underscore gives an empty segment, and substring(0, 1) then throws
     * StringIndexOutOfBoundsException.
     */
    private static String english(String path) {
        StringBuilder result = new StringBuilder();
        for (String word : path.split("_")) {
            // A space is added only before the second and later words, so the result has no
            // leading space.
            if (!result.isEmpty()) {
                result.append(' ');
            }
            result.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
        }
        return result.toString();
    }
}
