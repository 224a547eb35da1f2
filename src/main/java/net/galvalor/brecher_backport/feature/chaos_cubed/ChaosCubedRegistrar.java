/*
 * Declares the sulfur and cinnabar block families, the sulfur spike and the Bounce music disc as
 * four gated features. It then pushes their sounds, blocks, items, creative-tab entries,
 * translations, tags, dynamic registry entry, loot injection and bundled data files into the sinks
 * it is handed. Almost every declaration carries a path string and the id of the feature that owns
 * it, so the feature ids in features, gateContracts, declareContent and declareData have to agree.
 * Block and item holders are matched to paths only by list position, so the order of the path and
 * holder lists is an invariant they all share. Block factories are suppliers that read other
 * holders lazily, so a derived block can only be built once the block it copies has been filled
 * in.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2248;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2510;
import net.minecraft.class_2544;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_39;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_77;
import net.minecraft.class_7924;
import net.minecraft.class_9793;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.RegistryEntryId;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.chaos_cubed.block.SulfurSpikeBlock;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.InSulfurCavesLootCondition;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.SulfurCavesRegistrar;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.ChaosCubedGameTestLogic;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.platform.Services;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Holds no instance state: every table is static, and each method only passes declarations to the
 * sink or list it returns.
 */
public final class ChaosCubedRegistrar implements ContentRegistrar {

    /**
     * Listed as behavior tests by the sulfur_spike gate contract; growth and trident breaking each
     * come with an _inert twin, and the thickness check does not.
     */
    public static final String TEST_SULFUR_SPIKE_GROWS = "sulfur_spike_grows";
    public static final String TEST_SULFUR_SPIKE_GROWS_INERT = "sulfur_spike_grows_inert";
    public static final String TEST_SULFUR_SPIKE_TRIDENT_BREAK = "sulfur_spike_trident_break";
    public static final String TEST_SULFUR_SPIKE_TRIDENT_BREAK_INERT = "sulfur_spike_trident_break_inert";
    public static final String TEST_SULFUR_SPIKE_THICKNESS_STATES = "sulfur_spike_thickness_states";

    /**
     * Sulfur paths in the fixed 13-slot order that declareFamily reads by position: base, stairs,
     * slab, wall, chiseled, polished with its stairs, slab and wall, then bricks with their
     * stairs, slab and wall. Reordering this changes which block each path gets.
     */
    private static final List<String> SULFUR_PATHS = List.of(
            "sulfur", "sulfur_stairs", "sulfur_slab", "sulfur_wall", "chiseled_sulfur",
            "polished_sulfur", "polished_sulfur_stairs", "polished_sulfur_slab", "polished_sulfur_wall",
            "sulfur_bricks", "sulfur_brick_stairs", "sulfur_brick_slab", "sulfur_brick_wall");

    /**
     * Same 13-slot layout as SULFUR_PATHS; declareFamily and the owner split in declareContent
     * both rely on the two lists having this exact length and order.
     */
    private static final List<String> CINNABAR_PATHS = List.of(
            "cinnabar", "cinnabar_stairs", "cinnabar_slab", "cinnabar_wall", "chiseled_cinnabar",
            "polished_cinnabar", "polished_cinnabar_stairs", "polished_cinnabar_slab", "polished_cinnabar_wall",
            "cinnabar_bricks", "cinnabar_brick_stairs", "cinnabar_brick_slab", "cinnabar_brick_wall");

    /**
     * A one-entry list, so the spike can be appended after the two families in BLOCK_PATHS and
     * ends up at index 26.
     */
    private static final List<String> SPIKE_PATHS = List.of("sulfur_spike");

    /**
     * The suffix filters pick the shape variants out of a family for tagging; for sulfur each
     * filter yields three paths, e.g. sulfur_slab, polished_sulfur_slab and sulfur_brick_slab.
     */
    private static final List<String> SULFUR_SLAB_PATHS = SULFUR_PATHS.stream()
            .filter(path -> path.endsWith("_slab"))
            .toList();

    private static final List<String> SULFUR_STAIR_PATHS = SULFUR_PATHS.stream()
            .filter(path -> path.endsWith("_stairs"))
            .toList();

    private static final List<String> SULFUR_WALL_PATHS = SULFUR_PATHS.stream()
            .filter(path -> path.endsWith("_wall"))
            .toList();

    /**
     * Cinnabar counterparts of the three sulfur filters, used the same way in declareData.
     */
    private static final List<String> CINNABAR_SLAB_PATHS = CINNABAR_PATHS.stream()
            .filter(path -> path.endsWith("_slab"))
            .toList();

    private static final List<String> CINNABAR_STAIR_PATHS = CINNABAR_PATHS.stream()
            .filter(path -> path.endsWith("_stairs"))
            .toList();

    private static final List<String> CINNABAR_WALL_PATHS = CINNABAR_PATHS.stream()
            .filter(path -> path.endsWith("_wall"))
            .toList();

    /**
     * Concatenation of sulfur (indexes 0-12), cinnabar (13-25) and spike (26). The two holder
     * lists below must follow the same positions, because declareContent and declareFamily look
     * holders up by this index.
     */
    private static final List<String> BLOCK_PATHS = Stream.of(SULFUR_PATHS, CINNABAR_PATHS, SPIKE_PATHS)
            .flatMap(List::stream)
            .toList();

    /**
     * Block holders in BLOCK_PATHS order: index i must be the block for path i, e.g. index 13 is
     * CINNABAR for path cinnabar.
     */
    private static final List<ModContent.Holder<class_2248>> BLOCK_HOLDERS = List.of(
            ModContent.SULFUR, ModContent.SULFUR_STAIRS, ModContent.SULFUR_SLAB, ModContent.SULFUR_WALL,
            ModContent.CHISELED_SULFUR, ModContent.POLISHED_SULFUR, ModContent.POLISHED_SULFUR_STAIRS,
            ModContent.POLISHED_SULFUR_SLAB, ModContent.POLISHED_SULFUR_WALL, ModContent.SULFUR_BRICKS,
            ModContent.SULFUR_BRICK_STAIRS, ModContent.SULFUR_BRICK_SLAB, ModContent.SULFUR_BRICK_WALL,
            ModContent.CINNABAR, ModContent.CINNABAR_STAIRS, ModContent.CINNABAR_SLAB,
            ModContent.CINNABAR_WALL, ModContent.CHISELED_CINNABAR, ModContent.POLISHED_CINNABAR,
            ModContent.POLISHED_CINNABAR_STAIRS, ModContent.POLISHED_CINNABAR_SLAB, ModContent.POLISHED_CINNABAR_WALL,
            ModContent.CINNABAR_BRICKS, ModContent.CINNABAR_BRICK_STAIRS, ModContent.CINNABAR_BRICK_SLAB,
            ModContent.CINNABAR_BRICK_WALL, ModContent.SULFUR_SPIKE);

    /**
     * Item holders in the same order, so path i, block i and item i describe one block item.
     */
    private static final List<ModContent.Holder<class_1792>> BLOCK_ITEM_HOLDERS = List.of(
            ModContent.SULFUR_ITEM, ModContent.SULFUR_STAIRS_ITEM, ModContent.SULFUR_SLAB_ITEM,
            ModContent.SULFUR_WALL_ITEM, ModContent.CHISELED_SULFUR_ITEM, ModContent.POLISHED_SULFUR_ITEM,
            ModContent.POLISHED_SULFUR_STAIRS_ITEM, ModContent.POLISHED_SULFUR_SLAB_ITEM,
            ModContent.POLISHED_SULFUR_WALL_ITEM, ModContent.SULFUR_BRICKS_ITEM,
            ModContent.SULFUR_BRICK_STAIRS_ITEM, ModContent.SULFUR_BRICK_SLAB_ITEM,
            ModContent.SULFUR_BRICK_WALL_ITEM, ModContent.CINNABAR_ITEM,
            ModContent.CINNABAR_STAIRS_ITEM, ModContent.CINNABAR_SLAB_ITEM, ModContent.CINNABAR_WALL_ITEM,
            ModContent.CHISELED_CINNABAR_ITEM, ModContent.POLISHED_CINNABAR_ITEM,
            ModContent.POLISHED_CINNABAR_STAIRS_ITEM, ModContent.POLISHED_CINNABAR_SLAB_ITEM,
            ModContent.POLISHED_CINNABAR_WALL_ITEM, ModContent.CINNABAR_BRICKS_ITEM,
            ModContent.CINNABAR_BRICK_STAIRS_ITEM, ModContent.CINNABAR_BRICK_SLAB_ITEM,
            ModContent.CINNABAR_BRICK_WALL_ITEM, ModContent.SULFUR_SPIKE_ITEM);

    /**
     * Builds a new immutable list on each call, holding only the spike holder.
     */
    public static List<ModContent.Holder<class_2248>> clientCutoutBlocks() {
        return List.of(ModContent.SULFUR_SPIKE);
    }

    @Override
    public String registrarId() {
        // Used as the feature-drop key here and also passed, with the namespace, to
        // PortBundle.load in declareData to select this registrar's bundled files.
        return "chaos_cubed";
    }

    @Override
    public List<BackportFeature> features() {
        // Four features. Only sulfur_spike declares a dependency, on sulfur_family, which matches
        // the spike block being built from the sulfur block's state. These ids are the owner
        // strings used throughout the rest of the class.
        return List.of(
                BackportFeature.builder("sulfur_family", GameDrop.CHAOS_CUBED, FeatureCategory.BLOCKS)
                        .description("Backports Minecraft 26.2's sulfur block family: sulfur, polished, "
                                + "bricks and chiseled, each with stairs, a slab and a wall.")
                        .build(),
                BackportFeature.builder("cinnabar_family", GameDrop.CHAOS_CUBED, FeatureCategory.BLOCKS)
                        .description("Backports Minecraft 26.2's cinnabar block family: cinnabar, polished, "
                                + "bricks and chiseled, each with stairs, a slab and a wall.")
                        .build(),
                BackportFeature.builder("sulfur_spike", GameDrop.CHAOS_CUBED, FeatureCategory.BLOCKS)
                        .requires("sulfur_family")
                        .description("Backports Minecraft 26.2's sulfur spike, a speleothem that grows "
                                + "on sulfur and falls when its support is broken.")
                        .build(),
                BackportFeature.builder("music_disc_bounce", GameDrop.CHAOS_CUBED, FeatureCategory.ITEMS)
                        .description("Backports Minecraft 26.2's music disc \"Bounce\" by fingerspit.")
                        .build());
    }

    /**
     * Only the spike contract adds ACTIVE_MECHANICS and behavior tests. The disc contract names
     * the dynamic entry bounce, which declareData registers and the disc item's properties point
     * at.
     */
    @Override
    public List<GateContract> gateContracts() {
        // The two family contracts mirror the same tag set that declareData fills for each family:
        // all paths, the base block alone, and the slab, stair and wall paths in two tags each.
        // Adding a tag in declareData means listing it here too.
        return List.of(
                GateContract.builder("sulfur_family")
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION)
                        .vanillaMirroredTag(
                                class_3481.field_33715, class_3481.field_37399,
                                class_3481.field_15469, class_3481.field_15459, class_3481.field_15504,
                                class_3489.field_15535, class_3489.field_15526, class_3489.field_15560)
                        .build(),
                GateContract.builder("cinnabar_family")
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION)
                        .vanillaMirroredTag(
                                class_3481.field_33715, class_3481.field_37399,
                                class_3481.field_15469, class_3481.field_15459, class_3481.field_15504,
                                class_3489.field_15535, class_3489.field_15526, class_3489.field_15560)
                        .build(),
                GateContract.builder("sulfur_spike")
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                        .vanillaMirroredTag(ChaosCubedTags.SPELEOTHEMS, ChaosCubedTags.SULFUR_SPIKE_REPLACEABLE)
                        .behaviorTest(
                                TEST_SULFUR_SPIKE_GROWS,
                                TEST_SULFUR_SPIKE_GROWS_INERT,
                                TEST_SULFUR_SPIKE_TRIDENT_BREAK,
                                TEST_SULFUR_SPIKE_TRIDENT_BREAK_INERT,
                                TEST_SULFUR_SPIKE_THICKNESS_STATES)
                        .build(),
                GateContract.builder("music_disc_bounce")
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION)
                        .dynamicRegistryEntry(new RegistryEntryId(class_7924.field_52176, Constants.id("bounce")))
                        .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // Sounds come first. Each add pairs a path and an owner with a supplier and the holder to
        // fill. The spike has a land sound that the families lack, and music_disc.bounce is the
        // sound the dynamic entry in declareData looks up by that same path.
        sink.add(class_7924.field_41225, "block.sulfur.break", "sulfur_family",
                () -> ChaosCubedSounds.SULFUR_BREAK, ModContent.SULFUR_BREAK_SOUND);
        sink.add(class_7924.field_41225, "block.sulfur.step", "sulfur_family",
                () -> ChaosCubedSounds.SULFUR_STEP, ModContent.SULFUR_STEP_SOUND);
        sink.add(class_7924.field_41225, "block.sulfur.place", "sulfur_family",
                () -> ChaosCubedSounds.SULFUR_PLACE, ModContent.SULFUR_PLACE_SOUND);
        sink.add(class_7924.field_41225, "block.sulfur.hit", "sulfur_family",
                () -> ChaosCubedSounds.SULFUR_HIT, ModContent.SULFUR_HIT_SOUND);
        sink.add(class_7924.field_41225, "block.sulfur.fall", "sulfur_family",
                () -> ChaosCubedSounds.SULFUR_FALL, ModContent.SULFUR_FALL_SOUND);
        sink.add(class_7924.field_41225, "block.cinnabar.break", "cinnabar_family",
                () -> ChaosCubedSounds.CINNABAR_BREAK, ModContent.CINNABAR_BREAK_SOUND);
        sink.add(class_7924.field_41225, "block.cinnabar.step", "cinnabar_family",
                () -> ChaosCubedSounds.CINNABAR_STEP, ModContent.CINNABAR_STEP_SOUND);
        sink.add(class_7924.field_41225, "block.cinnabar.place", "cinnabar_family",
                () -> ChaosCubedSounds.CINNABAR_PLACE, ModContent.CINNABAR_PLACE_SOUND);
        sink.add(class_7924.field_41225, "block.cinnabar.hit", "cinnabar_family",
                () -> ChaosCubedSounds.CINNABAR_HIT, ModContent.CINNABAR_HIT_SOUND);
        sink.add(class_7924.field_41225, "block.cinnabar.fall", "cinnabar_family",
                () -> ChaosCubedSounds.CINNABAR_FALL, ModContent.CINNABAR_FALL_SOUND);
        sink.add(class_7924.field_41225, "block.sulfur_spike.break", "sulfur_spike",
                () -> ChaosCubedSounds.SULFUR_SPIKE_BREAK, ModContent.SULFUR_SPIKE_BREAK_SOUND);
        sink.add(class_7924.field_41225, "block.sulfur_spike.step", "sulfur_spike",
                () -> ChaosCubedSounds.SULFUR_SPIKE_STEP, ModContent.SULFUR_SPIKE_STEP_SOUND);
        sink.add(class_7924.field_41225, "block.sulfur_spike.place", "sulfur_spike",
                () -> ChaosCubedSounds.SULFUR_SPIKE_PLACE, ModContent.SULFUR_SPIKE_PLACE_SOUND);
        sink.add(class_7924.field_41225, "block.sulfur_spike.hit", "sulfur_spike",
                () -> ChaosCubedSounds.SULFUR_SPIKE_HIT, ModContent.SULFUR_SPIKE_HIT_SOUND);
        sink.add(class_7924.field_41225, "block.sulfur_spike.fall", "sulfur_spike",
                () -> ChaosCubedSounds.SULFUR_SPIKE_FALL, ModContent.SULFUR_SPIKE_FALL_SOUND);
        sink.add(class_7924.field_41225, "block.sulfur_spike.land", "sulfur_spike",
                () -> ChaosCubedSounds.SULFUR_SPIKE_LAND, ModContent.SULFUR_SPIKE_LAND_SOUND);
        sink.add(class_7924.field_41225, "music_disc.bounce", "music_disc_bounce",
                () -> ChaosCubedSounds.MUSIC_DISC_BOUNCE, ModContent.MUSIC_DISC_BOUNCE_SOUND);

        // Each family call builds 13 blocks from its path list. Only the color and sound differ
        // between the two calls; the rest of the base settings are fixed inside declareFamily.
        declareFamily(sink, "sulfur_family", SULFUR_PATHS, class_3620.field_16010, () -> ChaosCubedSounds.SULFUR);
        declareFamily(sink, "cinnabar_family", CINNABAR_PATHS, class_3620.field_16020, () -> ChaosCubedSounds.CINNABAR);
        // The spike is built from a state of the sulfur block, so ModContent.SULFUR must already
        // hold its block when this factory runs. It is owned by sulfur_spike, not sulfur_family,
        // and its settings include a predicate that returns false for every state and position.
        addBlock(sink, "sulfur_spike", "sulfur_spike",
                () -> new SulfurSpikeBlock(ModContent.SULFUR.get().method_9564(),
                        class_4970.class_2251.method_9637().method_31710(class_3620.field_16010).method_51369()
                                .method_51368(class_2766.field_12653).method_22488().method_9626(ChaosCubedSounds.SULFUR_SPIKE)
                                .method_9640().method_9629(1.5F, 3.0F).method_9624()
                                .method_49229(class_4970.class_2250.field_10657)
                                .method_50012(class_3619.field_15971)
                                .method_26236((state, level, pos) -> false)),
                ModContent.SULFUR_SPIKE);

        // One block item per block path. The owner comes from the index range: with 13 sulfur and
        // 13 cinnabar paths, i from 0 to 12 gives sulfur_family, 13 to 25 gives cinnabar_family
        // and 26 gives sulfur_spike.
        for (int i = 0; i < BLOCK_PATHS.size(); i++) {
            String path = BLOCK_PATHS.get(i);
            String owner = i < SULFUR_PATHS.size() ? "sulfur_family"
                    : i < SULFUR_PATHS.size() + CINNABAR_PATHS.size() ? "cinnabar_family" : "sulfur_spike";
            // These are copied into per-iteration locals because the lambda cannot capture the
            // changing i. The block holder is only read when the item factory actually runs.
            ModContent.Holder<class_2248> block = BLOCK_HOLDERS.get(i);
            ModContent.Holder<class_1792> item = BLOCK_ITEM_HOLDERS.get(i);
            // Each item gets the vanilla migration target for its own path, just as its block
            // does.
            sink.item(path, owner,
                    () -> new class_1747(block.get(), new class_1792.class_1793()),
                    item, migration(path));
        }
        // The disc is a plain item, not a block item. Its properties carry the registry key of the
        // bounce entry, the same key that the disc gate contract names.
        sink.item("music_disc_bounce", "music_disc_bounce",
                () -> new class_1792(new class_1792.class_1793().method_7889(1)
                        .method_7894(class_1814.field_8907)
                        .method_60745(class_5321.method_29179(class_7924.field_52176, Constants.id("bounce")))),
                ModContent.MUSIC_DISC_BOUNCE, migration("music_disc_bounce"));

        // Tab order: cinnabar paths take 0-12 and sulfur paths 13-25, so cinnabar is listed ahead
        // of sulfur even though sulfur is declared first.
        int order = 0;
        for (String path : CINNABAR_PATHS) {
            sink.creativeTabEntry(GameDrop.CHAOS_CUBED, "cinnabar_family", id(path), order++);
        }
        for (String path : SULFUR_PATHS) {
            sink.creativeTabEntry(GameDrop.CHAOS_CUBED, "sulfur_family", id(path), order++);
        }
        // After both loops' post-increments, order is 26 here and is not incremented again, which
        // is why the disc uses order + 1, i.e. 27.
        sink.creativeTabEntry(GameDrop.CHAOS_CUBED, "sulfur_spike", id("sulfur_spike"), order);
        sink.creativeTabEntry(GameDrop.CHAOS_CUBED, "music_disc_bounce", id("music_disc_bounce"), order + 1);
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // The block keys follow the 27 entries of BLOCK_PATHS one for one. The namespace is
        // written out literally rather than taken from Constants.id.
        sink.lang("block.brecher_backport.sulfur", "Sulfur");
        sink.lang("block.brecher_backport.sulfur_stairs", "Sulfur Stairs");
        sink.lang("block.brecher_backport.sulfur_slab", "Sulfur Slab");
        sink.lang("block.brecher_backport.sulfur_wall", "Sulfur Wall");
        sink.lang("block.brecher_backport.chiseled_sulfur", "Chiseled Sulfur");
        sink.lang("block.brecher_backport.polished_sulfur", "Polished Sulfur");
        sink.lang("block.brecher_backport.polished_sulfur_stairs", "Polished Sulfur Stairs");
        sink.lang("block.brecher_backport.polished_sulfur_slab", "Polished Sulfur Slab");
        sink.lang("block.brecher_backport.polished_sulfur_wall", "Polished Sulfur Wall");
        sink.lang("block.brecher_backport.sulfur_bricks", "Sulfur Bricks");
        sink.lang("block.brecher_backport.sulfur_brick_stairs", "Sulfur Brick Stairs");
        sink.lang("block.brecher_backport.sulfur_brick_slab", "Sulfur Brick Slab");
        sink.lang("block.brecher_backport.sulfur_brick_wall", "Sulfur Brick Wall");
        sink.lang("block.brecher_backport.cinnabar", "Cinnabar");
        sink.lang("block.brecher_backport.cinnabar_stairs", "Cinnabar Stairs");
        sink.lang("block.brecher_backport.cinnabar_slab", "Cinnabar Slab");
        sink.lang("block.brecher_backport.cinnabar_wall", "Cinnabar Wall");
        sink.lang("block.brecher_backport.chiseled_cinnabar", "Chiseled Cinnabar");
        sink.lang("block.brecher_backport.polished_cinnabar", "Polished Cinnabar");
        sink.lang("block.brecher_backport.polished_cinnabar_stairs", "Polished Cinnabar Stairs");
        sink.lang("block.brecher_backport.polished_cinnabar_slab", "Polished Cinnabar Slab");
        sink.lang("block.brecher_backport.polished_cinnabar_wall", "Polished Cinnabar Wall");
        sink.lang("block.brecher_backport.cinnabar_bricks", "Cinnabar Bricks");
        sink.lang("block.brecher_backport.cinnabar_brick_stairs", "Cinnabar Brick Stairs");
        sink.lang("block.brecher_backport.cinnabar_brick_slab", "Cinnabar Brick Slab");
        sink.lang("block.brecher_backport.cinnabar_brick_wall", "Cinnabar Brick Wall");
        sink.lang("block.brecher_backport.sulfur_spike", "Sulfur Spike");
        // The disc item's name is generic. The song title sits under the jukebox_song key below,
        // which is the same translatable key the dynamic entry in this method builds its
        // description from.
        sink.lang("item.brecher_backport.music_disc_bounce", "Music Disc");
        sink.lang("jukebox_song.brecher_backport.bounce", "fingerspit - Bounce");

        // Every sulfur path goes into the first tag and only the base sulfur block into the
        // second. Each slab, stair and wall path goes into a pair of tags, which is the set the
        // sulfur_family gate contract mirrors.
        for (String path : SULFUR_PATHS) {
            sink.tag("sulfur_family", class_3481.field_33715, id(path));
        }
        sink.tag("sulfur_family", class_3481.field_37399, id("sulfur"));
        for (String path : SULFUR_SLAB_PATHS) {
            sink.tag("sulfur_family", class_3481.field_15469, id(path));
            sink.tag("sulfur_family", class_3489.field_15535, id(path));
        }
        for (String path : SULFUR_STAIR_PATHS) {
            sink.tag("sulfur_family", class_3481.field_15459, id(path));
            sink.tag("sulfur_family", class_3489.field_15526, id(path));
        }
        for (String path : SULFUR_WALL_PATHS) {
            sink.tag("sulfur_family", class_3481.field_15504, id(path));
            sink.tag("sulfur_family", class_3489.field_15560, id(path));
        }
        // Cinnabar repeats the sulfur tagging tag for tag, under the cinnabar_family owner.
        for (String path : CINNABAR_PATHS) {
            sink.tag("cinnabar_family", class_3481.field_33715, id(path));
        }
        sink.tag("cinnabar_family", class_3481.field_37399, id("cinnabar"));
        for (String path : CINNABAR_SLAB_PATHS) {
            sink.tag("cinnabar_family", class_3481.field_15469, id(path));
            sink.tag("cinnabar_family", class_3489.field_15535, id(path));
        }
        for (String path : CINNABAR_STAIR_PATHS) {
            sink.tag("cinnabar_family", class_3481.field_15459, id(path));
            sink.tag("cinnabar_family", class_3489.field_15526, id(path));
        }
        for (String path : CINNABAR_WALL_PATHS) {
            sink.tag("cinnabar_family", class_3481.field_15504, id(path));
            sink.tag("cinnabar_family", class_3489.field_15560, id(path));
        }
        // The speleothem tag holds the vanilla pointed_dripstone id alongside the spike. The
        // replaceable tag holds only the two base blocks, not their polished, brick or shape
        // variants.
        sink.tag("sulfur_spike", ChaosCubedTags.SPELEOTHEMS,
                class_2960.method_60656("pointed_dripstone"));
        sink.tag("sulfur_spike", ChaosCubedTags.SPELEOTHEMS, id("sulfur_spike"));
        sink.tag("sulfur_spike", ChaosCubedTags.SULFUR_SPIKE_REPLACEABLE, id("sulfur"));
        sink.tag("sulfur_spike", ChaosCubedTags.SULFUR_SPIKE_REPLACEABLE, id("cinnabar"));

        // The entry's value is built lazily from the sound holder registered under
        // music_disc.bounce in declareContent and from the translatable description. The numeric
        // arguments are passed through as given.
        sink.dynamicRegistryEntry("music_disc_bounce", class_7924.field_52176,
                Constants.id("bounce"), class_9793.field_52027,
                () -> new class_9793(Services.platform().registryHolder(class_7924.field_41225,
                        Constants.id("music_disc.bounce")),
                        class_2561.method_43471("jukebox_song.brecher_backport.bounce"), 234F, 8));
        // This injection is owned by two features, music_disc_bounce and sulfur_caves_biome. Its
        // entry is built lazily, so MUSIC_DISC_BOUNCE is read only when the supplier runs, and it
        // carries a condition tied to SulfurCavesRegistrar.SULFUR_CAVES.
        sink.lootInjection("music_disc_bounce",
                List.of("music_disc_bounce", "sulfur_caves_biome"),
                class_39.field_472, 2, class_2960.method_60656("rail"),
                Constants.id("music_disc_bounce_abandoned_mineshaft"),
                () -> class_77.method_411(ModContent.MUSIC_DISC_BOUNCE.get())
                        .method_437(10)
                        .method_421(InSulfurCavesLootCondition.inBiome(SulfurCavesRegistrar.SULFUR_CAVES))
                        .method_419());

        // The bundle is loaded right away, but every payload is passed as a supplier, so
        // bundle.payload is called only when the sink invokes it.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        // Recipes, advancements and loot tables keep the owner recorded in their bundle entry; the
        // blockstates and models further down are handed over without one.
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.RECIPE)) {
            sink.portedRecipe(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ADVANCEMENT)) {
            sink.portedAdvancement(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.LOOT_TABLE)) {
            // Loot-table ids are wrapped into a registry key with the same factory the disc item
            // uses for its song key.
            sink.portedLootTable(entry.owner(),
                    class_5321.method_29179(class_7924.field_50079, entry.targetId()),
                    () -> bundle.payload(entry));
        }
        // Each asset family takes only the target id and a payload supplier.
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.BLOCKSTATE)) {
            sink.portedBlockstate(entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.BLOCK_MODEL)) {
            sink.portedBlockModel(entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) {
            sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
        }
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        // The test descriptors come wholly from ChaosCubedGameTestLogic; nothing here adds to or
        // filters them.
        return ChaosCubedGameTestLogic.descriptors();
    }

    /**
     * Every block declared here passes through this method, so each one gets the migration target
     * for its own path.
     */
    private static void addBlock(ContentSink sink, String path, String owner,
            Supplier<class_2248> factory, ModContent.Holder<class_2248> holder) {
        sink.block(path, owner, factory, holder, migration(path));
    }

    /**
     * Builds one 13-block family from a path list in the SULFUR_PATHS layout. Slots 4, 5 and 9
     * copy the base block in slot 0, and the shape slots 1-3, 6-8 and 10-12 copy slot 0, 5 and 9
     * respectively.
     */
    private static void declareFamily(ContentSink sink, String owner, List<String> paths,
            class_3620 color, Supplier<class_2498> sound) {
        // first is the family's offset in BLOCK_PATHS: 0 for sulfur and 13 for cinnabar, giving
        // the sublists 0-12 and 13-25. A list whose first path is missing from BLOCK_PATHS gives
        // -1, and subList then throws.
        int first = BLOCK_PATHS.indexOf(paths.getFirst());
        List<ModContent.Holder<class_2248>> holders = BLOCK_HOLDERS.subList(first, first + paths.size());
        // Only the base block sets its own color, strength and sound, and the rest inherit these
        // through copies. sound.get() runs inside the factory, so the sound object is fetched only
        // when the block is built.
        addBlock(sink, paths.get(0), owner, () -> new class_2248(class_4970.class_2251.method_9637()
                        .method_31710(color).method_51368(class_2766.field_12653)
                        .method_29292().method_9629(1.5F, 6.0F).method_9626(sound.get())),
                holders.get(0));
        // Stairs take both a state of their parent and its settings, so the parent holder must
        // already be filled when this factory runs.
        addBlock(sink, paths.get(1), owner, () -> new AccessibleStairBlock(holders.get(0).get().method_9564(),
                class_4970.class_2251.method_9630(holders.get(0).get())), holders.get(1));
        addBlock(sink, paths.get(2), owner, () -> new class_2482(
                class_4970.class_2251.method_55226(holders.get(0).get())), holders.get(2));
        // Walls add one extra setting on top of the copied ones; the spike's settings chain
        // applies the same call.
        addBlock(sink, paths.get(3), owner, () -> new class_2544(class_4970.class_2251.method_55226(holders.get(0).get())
                        .method_51369()), holders.get(3));
        // Chiseled copies the base block directly.
        addBlock(sink, paths.get(4), owner, () -> new class_2248(
                class_4970.class_2251.method_55226(holders.get(0).get())), holders.get(4));
        // Polished also copies the base block, and then serves as the parent for slots 6-8.
        addBlock(sink, paths.get(5), owner, () -> new class_2248(
                class_4970.class_2251.method_55226(holders.get(0).get())), holders.get(5));
        addBlock(sink, paths.get(6), owner, () -> new AccessibleStairBlock(holders.get(5).get().method_9564(),
                class_4970.class_2251.method_9630(holders.get(5).get())), holders.get(6));
        addBlock(sink, paths.get(7), owner, () -> new class_2482(
                class_4970.class_2251.method_55226(holders.get(5).get())), holders.get(7));
        addBlock(sink, paths.get(8), owner, () -> new class_2544(class_4970.class_2251.method_55226(holders.get(5).get())
                        .method_51369()), holders.get(8));
        // Bricks copy the base block, not the polished one, and are the parent for slots 10-12.
        addBlock(sink, paths.get(9), owner, () -> new class_2248(
                class_4970.class_2251.method_55226(holders.get(0).get())), holders.get(9));
        addBlock(sink, paths.get(10), owner, () -> new AccessibleStairBlock(holders.get(9).get().method_9564(),
                class_4970.class_2251.method_9630(holders.get(9).get())), holders.get(10));
        addBlock(sink, paths.get(11), owner, () -> new class_2482(
                class_4970.class_2251.method_55226(holders.get(9).get())), holders.get(11));
        addBlock(sink, paths.get(12), owner, () -> new class_2544(class_4970.class_2251.method_55226(holders.get(9).get())
                        .method_51369()), holders.get(12));
    }

    /**
     * Maps a path to the vanilla id of the same path, e.g. sulfur_brick_wall to
     * minecraft:sulfur_brick_wall, always with the target 26.2. The disc passes its item path,
     * music_disc_bounce.
     */
    private static MigrationTarget migration(String path) {
        return MigrationTarget.toVanilla("minecraft:" + path, "26.2");
    }

    /**
     * Shorthand for Constants.id, used so tag and tab entries name this mod's paths.
     */
    private static class_2960 id(String path) {
        return Constants.id(path);
    }

    /**
     * Adds no behaviour of its own. All six stair blocks, three per family, are created through it
     * with the parent state and settings supplied by declareFamily.
     */
    private static final class AccessibleStairBlock extends class_2510 {

        private AccessibleStairBlock(class_2680 baseState, class_4970.class_2251 properties) {
            super(baseState, properties);
        }
    }
}
