/*
 * Declares the Spring flora content and data for the Spring to Life drop: six features, seven
 * blocks with matching items, sounds and a particle, block tags, translations and biome placement
 * changes. The registrar framework calls features and gateContracts for metadata, declareContent
 * for registry objects and declareData for generated data. declareContent hands the sink suppliers
 * that read shared SpringFloraContent holders, so a block or item is only built when the sink runs
 * its factory. The tags written in declareStaticData are listed again in gateContracts, so both
 * lists need to be changed together.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.flora;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1959;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.particle.BackportParticleType;
import net.galvalor.brecher_backport.content.particle.ParticleRenderKind;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.content.worldgen.BiomeModificationDeclaration;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

/** Registers the Spring flora blocks, items, sounds, tags and biome modifications. */
public final class SpringFloraRegistrar implements ContentRegistrar {
    /**
     * Feature ids, which are also registry paths for five blocks; DRY_GRASS is only an owner id
     * and covers the short_dry_grass and tall_dry_grass blocks.
     */
    public static final String BUSH = "bush";
    public static final String CACTUS_FLOWER = "cactus_flower";
    public static final String DRY_GRASS = "dry_grass";
    public static final String FIREFLY_BUSH = "firefly_bush";
    public static final String LEAF_LITTER = "leaf_litter";
    public static final String WILDFLOWERS = "wildflowers";
    /**
     * Block tags built by minecraftBlockTag. They are used both as mirrored tags in gateContracts
     * and as tag targets in declareStaticData.
     */
    public static final class_6862<class_2248> REPLACEABLE_BY_MUSHROOMS =
            minecraftBlockTag("replaceable_by_mushrooms");
    public static final class_6862<class_2248> DRY_VEGETATION_MAY_PLACE_ON =
            minecraftBlockTag("dry_vegetation_may_place_on");

    @Override
    public String registrarId() {
        // Also the key passed to PortBundle.load in declareData, so changing it changes which
        // bundle is loaded.
        return "spring_flora";
    }

    @Override
    public List<BackportFeature> features() {
        // There is one feature per owner id, and every content, tag and biome declaration below
        // names one of these six as its owner.
        return List.of(
                feature(BUSH, "Backports the spreading bush."),
                feature(CACTUS_FLOWER, "Backports cactus flowers and cactus flowering growth."),
                feature(DRY_GRASS, "Backports short and tall dry grass."),
                feature(FIREFLY_BUSH, "Backports firefly bushes, particles, and ambience."),
                feature(LEAF_LITTER, "Backports placeable four-segment leaf litter."),
                feature(WILDFLOWERS, "Backports placeable four-segment wildflowers."));
    }

    /**
     * Every feature gets the same drop and category; only the id and description differ.
     */
    private static BackportFeature feature(String id, String description) {
        return BackportFeature.builder(id, GameDrop.SPRING_TO_LIFE, FeatureCategory.BLOCKS)
                .description(description)
                .build();
    }

    @Override
    public List<GateContract> gateContracts() {
        // Each contract lists the tags its blocks are added to in declareStaticData; for example,
        // DRY_GRASS lists the same three tags as both dry grass blocks, plus
        // DRY_VEGETATION_MAY_PLACE_ON, which it fills in. Leaf litter has no ACTIVE_MECHANICS
        // policy and no behavior test pair, so it is built directly instead of through
        // mechanicsContract.
        return List.of(
                mechanicsContract(BUSH, List.of(class_3481.field_44471,
                        REPLACEABLE_BY_MUSHROOMS, class_3481.field_44470),
                        "bush_bonemeal_active", "bush_bonemeal_inert"),
                mechanicsContract(CACTUS_FLOWER, List.of(class_3481.field_20339,
                        class_3481.field_22276, class_3481.field_15460, class_3489.field_20344),
                        "cactus_flower_growth_active", "cactus_flower_growth_inert"),
                mechanicsContract(DRY_GRASS, List.of(class_3481.field_44471,
                        REPLACEABLE_BY_MUSHROOMS, class_3481.field_44470,
                        DRY_VEGETATION_MAY_PLACE_ON), "dry_grass_bonemeal_active",
                        "dry_grass_bonemeal_inert"),
                mechanicsContract(FIREFLY_BUSH, List.of(REPLACEABLE_BY_MUSHROOMS,
                        class_3481.field_44470), "firefly_bush_bonemeal_active",
                        "firefly_bush_bonemeal_inert"),
                GateContract.builder(LEAF_LITTER)
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION,
                                GatePolicy.GENERATION)
                        .vanillaMirroredTag(class_3481.field_44471,
                                REPLACEABLE_BY_MUSHROOMS, class_3481.field_44470,
                                class_3481.field_28040)
                        .build(),
                mechanicsContract(WILDFLOWERS, List.of(class_3481.field_20339, class_3481.field_28040,
                        class_3489.field_20344),
                        "wildflowers_bonemeal_active", "wildflowers_bonemeal_inert"));
    }

    /**
     * Adds ACTIVE_MECHANICS to the three common policies and pairs each feature with an active and
     * an inert game test name, which are passed straight to behaviorTest.
     */
    private static GateContract mechanicsContract(String feature, List<class_6862<?>> tags,
            String activeTest, String inertTest) {
        return GateContract.builder(feature)
                .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.GENERATION,
                        GatePolicy.ACTIVE_MECHANICS)
                .vanillaMirroredTag(tags.toArray(class_6862[]::new))
                .behaviorTest(activeTest, inertTest)
                .build();
    }

    @Override
    public void declareContent(ContentSink sink) {
        // These holders are read by SpringFloraSoundTypes, which the leaf litter and cactus flower
        // block factories call, so the sounds must be resolved before those factories run.
        sound(sink, "block.leaf_litter.break", LEAF_LITTER, SpringFloraContent.LEAF_LITTER_BREAK);
        sound(sink, "block.leaf_litter.step", LEAF_LITTER, SpringFloraContent.LEAF_LITTER_STEP);
        sound(sink, "block.leaf_litter.place", LEAF_LITTER, SpringFloraContent.LEAF_LITTER_PLACE);
        sound(sink, "block.leaf_litter.hit", LEAF_LITTER, SpringFloraContent.LEAF_LITTER_HIT);
        sound(sink, "block.leaf_litter.fall", LEAF_LITTER, SpringFloraContent.LEAF_LITTER_FALL);
        sound(sink, "block.cactus_flower.break", CACTUS_FLOWER,
                SpringFloraContent.CACTUS_FLOWER_BREAK);
        sound(sink, "block.cactus_flower.place", CACTUS_FLOWER,
                SpringFloraContent.CACTUS_FLOWER_PLACE);
        sound(sink, "block.firefly_bush.idle", FIREFLY_BUSH,
                SpringFloraContent.FIREFLY_BUSH_IDLE);
        // The particle type is built lazily like the other entries and stored in the FIREFLY
        // holder under the firefly bush owner.
        sink.particle("firefly", FIREFLY_BUSH, ParticleRenderKind.FIREFLY,
                () -> new BackportParticleType(false), SpringFloraContent.FIREFLY);

        // Leaf litter and wildflowers build their properties inline instead of through
        // plantProperties; leaf litter uses the custom leaf litter sound type and wildflowers use
        // a stock one.
        block(sink, "leaf_litter", LEAF_LITTER,
                () -> new LeafLitterBlock(class_4970.class_2251.method_9637()
                        .method_31710(class_3620.field_15977).method_51371().method_9634()
                        .method_9626(SpringFloraSoundTypes.leafLitter()).method_50012(class_3619.field_15971)),
                SpringFloraContent.LEAF_LITTER);
        block(sink, "wildflowers", WILDFLOWERS,
                () -> new FlowerBedBlock(class_4970.class_2251.method_9637()
                        .method_31710(class_3620.field_16004).method_9634()
                        .method_9626(class_2498.field_42772).method_50012(class_3619.field_15971)),
                SpringFloraContent.WILDFLOWERS);
        block(sink, "bush", BUSH,
                () -> new BushPlantBlock(plantProperties(class_3620.field_16004, false)),
                SpringFloraContent.BUSH);
        block(sink, "firefly_bush", FIREFLY_BUSH,
                () -> new FireflyBushBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16004)
                        .method_50013().method_9631(state -> 2).method_9634().method_9618()
                        .method_9626(class_2498.field_17579).method_50012(class_3619.field_15971)),
                SpringFloraContent.FIREFLY_BUSH);
        // Cactus flower uses the sound type from SpringFloraSoundTypes, so the cactus flower
        // sounds registered above must already be available when this factory runs.
        block(sink, "cactus_flower", CACTUS_FLOWER,
                () -> new CactusFlowerBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16030)
                        .method_9634().method_9618().method_50013()
                        .method_9626(SpringFloraSoundTypes.cactusFlower()).method_50012(class_3619.field_15971)),
                SpringFloraContent.CACTUS_FLOWER);
        // Both dry grass blocks share the DRY_GRASS owner and call plantProperties with offset
        // true, which adds the offset setting that the bush (offset false) leaves out.
        block(sink, "short_dry_grass", DRY_GRASS,
                () -> new ShortDryGrassBlock(plantProperties(class_3620.field_16010, true)),
                SpringFloraContent.SHORT_DRY_GRASS);
        block(sink, "tall_dry_grass", DRY_GRASS,
                () -> new TallDryGrassBlock(plantProperties(class_3620.field_16010, true)),
                SpringFloraContent.TALL_DRY_GRASS);

        // Each item factory calls get on its block holder, so items can only be built after the
        // matching block is registered.
        item(sink, "leaf_litter", LEAF_LITTER, SpringFloraContent.LEAF_LITTER,
                SpringFloraContent.LEAF_LITTER_ITEM);
        item(sink, "wildflowers", WILDFLOWERS, SpringFloraContent.WILDFLOWERS,
                SpringFloraContent.WILDFLOWERS_ITEM);
        item(sink, "bush", BUSH, SpringFloraContent.BUSH, SpringFloraContent.BUSH_ITEM);
        item(sink, "firefly_bush", FIREFLY_BUSH, SpringFloraContent.FIREFLY_BUSH,
                SpringFloraContent.FIREFLY_BUSH_ITEM);
        item(sink, "cactus_flower", CACTUS_FLOWER, SpringFloraContent.CACTUS_FLOWER,
                SpringFloraContent.CACTUS_FLOWER_ITEM);
        item(sink, "short_dry_grass", DRY_GRASS, SpringFloraContent.SHORT_DRY_GRASS,
                SpringFloraContent.SHORT_DRY_GRASS_ITEM);
        item(sink, "tall_dry_grass", DRY_GRASS, SpringFloraContent.TALL_DRY_GRASS,
                SpringFloraContent.TALL_DRY_GRASS_ITEM);

        // Positions increase by one in list order, from 0 for leaf_litter to 6 for tall_dry_grass.
        // The two dry grass paths have no constant of their own, so ownerFor maps them to
        // DRY_GRASS.
        int order = 0;
        for (String path : List.of(LEAF_LITTER, WILDFLOWERS, BUSH, FIREFLY_BUSH, CACTUS_FLOWER,
                "short_dry_grass", "tall_dry_grass")) {
            sink.creativeTabEntry(GameDrop.SPRING_TO_LIFE, ownerFor(path), Constants.id(path), order++);
        }
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // Each loop below registers a supplier, so a payload is read from the bundle only when the
        // sink calls it. The first four families pass only the target id, and the rest also pass
        // the entry's owner.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.BLOCKSTATE)) {
            sink.portedBlockstate(entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.BLOCK_MODEL)) {
            sink.portedBlockModel(entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) {
            sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.PARTICLE_DEFINITION)) {
            sink.portedParticle(entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.RECIPE)) {
            sink.portedRecipe(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.LOOT_TABLE)) {
            // Loot table targets are wrapped in a registry key for the shown registry, while the
            // other families pass the raw id.
            sink.portedLootTable(entry.owner(), class_5321.method_29179(class_7924.field_50079,
                    entry.targetId()), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ADVANCEMENT)) {
            sink.portedAdvancement(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.CONFIGURED_FEATURE)) {
            sink.portedConfiguredFeature(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.PLACED_FEATURE)) {
            sink.portedPlacedFeature(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        // Hand-written tags, translations and biome changes come after all bundle entries.
        declareStaticData(sink);
        declareBiomeModifications(sink);
    }

    /**
     * Package-private and static, so it can be called without a registrar instance.
     */
    static void declareStaticData(DataFragmentSink sink) {
        tag(sink, LEAF_LITTER, Constants.id(LEAF_LITTER), class_3481.field_44471,
                REPLACEABLE_BY_MUSHROOMS, class_3481.field_44470, class_3481.field_28040);
        tag(sink, WILDFLOWERS, Constants.id(WILDFLOWERS), class_3481.field_20339,
                class_3481.field_28040);
        // These two tags come from a different tag holder class than the rest and are added
        // directly for a single member.
        sink.tag(WILDFLOWERS, class_3489.field_20344, Constants.id(WILDFLOWERS));
        tag(sink, BUSH, Constants.id(BUSH), class_3481.field_44471,
                REPLACEABLE_BY_MUSHROOMS, class_3481.field_44470);
        tag(sink, FIREFLY_BUSH, Constants.id(FIREFLY_BUSH), REPLACEABLE_BY_MUSHROOMS,
                class_3481.field_44470);
        tag(sink, CACTUS_FLOWER, Constants.id(CACTUS_FLOWER), class_3481.field_20339,
                class_3481.field_22276, class_3481.field_15460);
        sink.tag(CACTUS_FLOWER, class_3489.field_20344, Constants.id(CACTUS_FLOWER));
        // Both dry grass blocks get the same three tags, owned by DRY_GRASS.
        for (String path : List.of("short_dry_grass", "tall_dry_grass")) {
            tag(sink, DRY_GRASS, Constants.id(path), class_3481.field_44471,
                    REPLACEABLE_BY_MUSHROOMS, class_3481.field_44470);
        }
        // tagReference adds each of these three tags as a reference inside
        // DRY_VEGETATION_MAY_PLACE_ON, while the tag call below adds the single block id farmland.
        sink.tagReference(DRY_GRASS, DRY_VEGETATION_MAY_PLACE_ON, class_3481.field_15466);
        sink.tagReference(DRY_GRASS, DRY_VEGETATION_MAY_PLACE_ON, class_3481.field_36265);
        sink.tagReference(DRY_GRASS, DRY_VEGETATION_MAY_PLACE_ON, class_3481.field_29822);
        sink.tag(DRY_GRASS, DRY_VEGETATION_MAY_PLACE_ON, class_2960.method_60656("farmland"));

        // Translation keys are written out in full, so renaming a block path also means updating
        // its key here.
        sink.lang("block.brecher_backport.leaf_litter", "Leaf Litter");
        sink.lang("block.brecher_backport.wildflowers", "Wildflowers");
        sink.lang("block.brecher_backport.bush", "Bush");
        sink.lang("block.brecher_backport.firefly_bush", "Firefly Bush");
        sink.lang("block.brecher_backport.cactus_flower", "Cactus Flower");
        sink.lang("block.brecher_backport.short_dry_grass", "Short Dry Grass");
        sink.lang("block.brecher_backport.tall_dry_grass", "Tall Dry Grass");
        sink.lang("subtitles.block.firefly_bush.idle", "Fireflies buzz");
    }

    /**
     * add resolves feature names with Constants.id, while modify takes ids that are already built.
     * Each biome name goes through biome(), so plain names and namespaced names are handled
     * differently.
     */
    static void declareBiomeModifications(DataFragmentSink sink) {
        add(sink, BUSH, "bush_patches", List.of("birch_forest", "forest", "frozen_river",
                "old_growth_birch_forest", "plains", "river", "windswept_forest",
                "windswept_gravelly_hills", "windswept_hills"), "patch_bush");
        // The last biome is namespaced and kept as given; all the others are plain names.
        add(sink, FIREFLY_BUSH, "firefly_bush_near_water", List.of("badlands", "bamboo_jungle",
                "beach", "birch_forest", "cold_ocean", "dark_forest", "deep_cold_ocean",
                "deep_frozen_ocean", "deep_lukewarm_ocean", "deep_ocean", "eroded_badlands",
                "flower_forest", "forest", "frozen_ocean", "frozen_river", "ice_spikes", "jungle",
                "lukewarm_ocean", "mangrove_swamp", "mushroom_fields", "ocean",
                "old_growth_birch_forest", "old_growth_pine_taiga", "old_growth_spruce_taiga",
                "plains", "river", "savanna", "savanna_plateau", "snowy_beach", "snowy_plains",
                "snowy_taiga", "sparse_jungle", "stony_shore", "sunflower_plains", "taiga",
                "warm_ocean", "windswept_forest", "windswept_gravelly_hills", "windswept_hills",
                "windswept_savanna", "wooded_badlands", "brecher_backport:pale_garden"),
                "patch_firefly_bush_near_water");
        // The swamp gets two placed features from one modifier, and only this modifier adds more
        // than one.
        add(sink, FIREFLY_BUSH, "firefly_bush_swamp", List.of("swamp"),
                "patch_firefly_bush_swamp", "patch_firefly_bush_near_water_swamp");
        add(sink, DRY_GRASS, "dry_grass_desert", List.of("desert"),
                "patch_dry_grass_desert");
        add(sink, DRY_GRASS, "dry_grass_badlands", List.of("badlands", "eroded_badlands",
                "wooded_badlands"), "patch_dry_grass_badlands");
        add(sink, WILDFLOWERS, "wildflowers_birch", List.of("birch_forest",
                "old_growth_birch_forest"), "wildflowers_birch_forest");
        add(sink, WILDFLOWERS, "wildflowers_meadow", List.of("meadow"), "wildflowers_meadow");
        add(sink, LEAF_LITTER, "leaf_litter_patches", List.of("badlands", "dark_forest",
                "eroded_badlands", "forest", "wooded_badlands"), "patch_leaf_litter");
        // The cactus placed features are swapped per biome group: a REMOVE entry for the id built
        // with class_2960.method_60656 is declared, followed by an ADD entry for the Constants.id
        // id with the same path, using the same biomes. There is one pair for the badlands group
        // and one for the desert.
        modify(sink, CACTUS_FLOWER, "cactus_decorated_remove", BiomeModificationDeclaration.Kind.REMOVE,
                List.of("badlands", "eroded_badlands", "wooded_badlands"),
                class_2960.method_60656("patch_cactus_decorated"));
        add(sink, CACTUS_FLOWER, "cactus_decorated_add", List.of("badlands", "eroded_badlands",
                "wooded_badlands"), "patch_cactus_decorated");
        modify(sink, CACTUS_FLOWER, "cactus_desert_remove", BiomeModificationDeclaration.Kind.REMOVE,
                List.of("desert"), class_2960.method_60656("patch_cactus_desert"));
        add(sink, CACTUS_FLOWER, "cactus_desert_add", List.of("desert"), "patch_cactus_desert");
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        // Game test descriptors come from SpringFloraGameTestLogic; the contract test names in
        // gateContracts must match names in those descriptors.
        return SpringFloraGameTestLogic.descriptors();
    }

    /**
     * The sound event id and its registry path use the same string, so a sound key such as
     * "block.leaf_litter.break" becomes both.
     */
    private static void sound(ContentSink sink, String path, String owner,
            ModContent.Holder<class_3414> holder) {
        sink.add(class_7924.field_41225, path, owner, () -> class_3414.method_47908(
                Constants.id(path)), holder);
    }

    private static void block(ContentSink sink, String path, String owner,
            Supplier<class_2248> factory, ModContent.Holder<class_2248> holder) {
        // Each block records a migration target under the minecraft namespace with the same path,
        // for example "minecraft:bush".
        sink.block(path, owner, factory, holder,
                MigrationTarget.toVanilla("minecraft:" + path, "1.21.5"));
    }

    private static void item(ContentSink sink, String path, String owner,
            ModContent.Holder<class_2248> block, ModContent.Holder<class_1792> holder) {
        // The item's migration target uses the same path as its block, so both point at one
        // vanilla id.
        sink.item(path, owner, () -> new class_1747(block.get(), new class_1792.class_1793()), holder,
                MigrationTarget.toVanilla("minecraft:" + path, "1.21.5"));
    }

    /**
     * Shared properties for bush and dry grass; the two differ only in map color and the optional
     * offset setting.
     */
    private static class_4970.class_2251 plantProperties(class_3620 color, boolean offset) {
        class_4970.class_2251 properties = class_4970.class_2251.method_9637().method_31710(color)
                .method_51371().method_9634().method_9618()
                .method_9626(class_2498.field_11535).method_50013().method_50012(class_3619.field_15971);
        // For offset false, the unchanged base properties are returned.
        return offset ? properties.method_49229(class_4970.class_2250.field_10655) : properties;
    }

    /**
     * Adds one member to every tag given; with no tags it adds nothing.
     */
    @SafeVarargs
    private static void tag(DataFragmentSink sink, String owner, class_2960 member,
            class_6862<?>... tags) {
        for (class_6862<?> tag : tags) {
            sink.tag(owner, tag, member);
        }
    }

    /**
     * Creates a block tag key from a bare path through class_2960.method_60656, the same call used
     * for the farmland id.
     */
    private static class_6862<class_2248> minecraftBlockTag(String path) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60656(path));
    }

    /**
     * Maps a registry path to its feature id for creative tab entries. The loop in declareContent
     * only passes the seven known paths, so the exception is only reached if a new path is added
     * there but not here.
     */
    private static String ownerFor(String path) {
        return switch (path) {
            case LEAF_LITTER -> LEAF_LITTER;
            case WILDFLOWERS -> WILDFLOWERS;
            case BUSH -> BUSH;
            case FIREFLY_BUSH -> FIREFLY_BUSH;
            case CACTUS_FLOWER -> CACTUS_FLOWER;
            case "short_dry_grass", "tall_dry_grass" -> DRY_GRASS;
            default -> throw new IllegalArgumentException("Unknown Spring flora path " + path);
        };
    }

    /**
     * For example, "patch_bush" becomes Constants.id("patch_bush") before being wrapped as a
     * placed feature key.
     */
    private static void add(DataFragmentSink sink, String owner, String modifier,
            List<String> biomes, String... features) {
        modify(sink, owner, modifier, BiomeModificationDeclaration.Kind.ADD, biomes,
                Arrays.stream(features).map(Constants::id).toArray(class_2960[]::new));
    }

    /**
     * Every modification uses the same fixed generation step. Biome names and feature ids are
     * turned into registry keys in their given order.
     */
    private static void modify(DataFragmentSink sink, String owner, String modifier,
            BiomeModificationDeclaration.Kind kind, List<String> biomes,
            class_2960... features) {
        sink.biomeModification(new BiomeModificationDeclaration(owner, Constants.id(modifier), kind,
                class_2893.class_2895.field_13178,
                biomes.stream().map(SpringFloraRegistrar::biome).toList(),
                Arrays.stream(features).map(SpringFloraRegistrar::placed).toList()));
    }

    // Paths without a namespace resolve to minecraft; namespaced ids are kept as given.
    private static class_5321<class_1959> biome(String path) {
        return class_5321.method_29179(class_7924.field_41236, class_2960.method_60654(path));
    }

    /**
     * Wraps an already-resolved id in a placed feature registry key without changing its
     * namespace.
     */
    private static class_5321<class_6796> placed(class_2960 id) {
        return class_5321.method_29179(class_7924.field_41245, id);
    }
}
