/*
 * Declares the snow masonry feature: four blocks (bricks, stairs, slab, wall), their block items,
 * creative tab slots, tags, language names and the recipes, advancements, loot tables and models
 * loaded from a port bundle. declareContent and declareData both walk SnowMasonryContent.PATHS by
 * index and pair each entry with the same index in BLOCKS, ITEMS and the local name array, so
 * those lists must stay the same length and in the same order. The gate contract mirrors exactly
 * the tags that declareData writes. Each block and item carries a migration target to the
 * same-named minecraft id.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.snow_masonry;

import java.util.List;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2510;
import net.minecraft.class_2544;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.content.tag_subtraction.TagSubtraction;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Registrar for the snow masonry blocks: snow bricks, stairs, slab and wall,
 * each with a block item and a migration target to the vanilla equivalent.
 */
public final class SnowMasonryRegistrar implements ContentRegistrar {

    public static final String FEATURE = "snow_bricks";

    /**
     * Both tag keys are built from the default-namespace paths given here; declareData adds only
     * the snow_bricks id to them.
     */
    public static final class_6862<class_2248> BLOCKS_MOTION_NO_LEAVES = class_6862.method_40092(
            class_7924.field_41254, class_2960.method_60656("blocks_motion_no_leaves"));
    public static final class_6862<class_1792> FAST_SLIDING = class_6862.method_40092(
            class_7924.field_41197, class_2960.method_60656("sulfur_cube_archetype/fast_sliding"));

    @Override
    public String registrarId() {
        return "snow_masonry";
    }

    @Override
    public List<String> capabilities() {
        return List.of("tag_subtraction");
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.FOURTH_DROP_2026, FeatureCategory.BLOCKS)
                .description("Snow bricks, stairs, slab and wall, harvested with a shovel.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The mirrored tags listed here are the same nine tags that declareData fills: the four
        // structural tags, their item counterparts, the plain snow_bricks tag and the two custom
        // keys.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION)
                .vanillaMirroredTag(
                        class_3481.field_33716,
                        class_3481.field_15459,
                        class_3481.field_15469,
                        class_3481.field_15504,
                        class_3489.field_15526,
                        class_3489.field_15535,
                        class_3489.field_15560,
                        BLOCKS_MOTION_NO_LEAVES,
                        FAST_SLIDING)
                .build());
    }

    @Override
    public List<TagSubtraction> tagSubtractions() {
        // Yields one subtraction per path, each removing that mod id from the same vanilla block
        // tag; with four paths that is four subtractions.
        return SnowMasonryContent.PATHS.stream()
                .map(path -> new TagSubtraction(class_3481.field_33715, Constants.id(path)))
                .toList();
    }

    @Override
    public void declareContent(ContentSink sink) {
        // Bricks are declared first because the stair, slab and wall suppliers below call
        // SnowMasonryContent.BRICKS.get() to copy its state and properties.
        sink.block(
                "snow_bricks",
                FEATURE,
                () -> new class_2248(class_4970.class_2251.method_9637()
                        .method_31710(class_3620.field_16022)
                        .method_9628(0.6F)
                        .method_29292()
                        .method_9632(0.6F)
                        .method_9626(class_2498.field_11548)),
                SnowMasonryContent.BRICKS,
                migration("snow_bricks"));
        // The stair takes the bricks' default state as its base, so the bricks must already be
        // built when this supplier runs.
        sink.block(
                "snow_brick_stairs",
                FEATURE,
                () -> new SnowStairs(
                        SnowMasonryContent.BRICKS.get().method_9564(),
                        class_4970.class_2251.method_9630(SnowMasonryContent.BRICKS.get())),
                SnowMasonryContent.STAIRS,
                migration("snow_brick_stairs"));
        sink.block(
                "snow_brick_slab",
                FEATURE,
                () -> new class_2482(class_4970.class_2251.method_55226(SnowMasonryContent.BRICKS.get())),
                SnowMasonryContent.SLAB,
                migration("snow_brick_slab"));
        sink.block(
                "snow_brick_wall",
                FEATURE,
                () -> new class_2544(class_4970.class_2251.method_55226(SnowMasonryContent.BRICKS.get())
                        .method_51369()),
                SnowMasonryContent.WALL,
                migration("snow_brick_wall"));

        // Slots 0 and 1 anchor the group next to two vanilla entries, and the loop below starts
        // its own entries at slot 2.
        sink.vanillaCreativeTabPlacement(GameDrop.FOURTH_DROP_2026, FEATURE, class_2960.method_60656("snow"), 0);
        sink.vanillaCreativeTabPlacement(GameDrop.FOURTH_DROP_2026, FEATURE, class_2960.method_60656("snow_block"), 1);

        // Items, paired positionally with SnowMasonryContent.PATHS/BLOCKS/ITEMS.
        for (int i = 0; i < SnowMasonryContent.PATHS.size(); i++) {
            // The path, block holder and item holder are all taken at index i, so a reordering in
            // one list would pair an item with the wrong block.
            String path = SnowMasonryContent.PATHS.get(i);
            ModContent.Holder<class_2248> block = SnowMasonryContent.BLOCKS.get(i);
            sink.item(
                    path,
                    FEATURE,
                    () -> new class_1747(block.get(), new class_1792.class_1793()),
                    SnowMasonryContent.ITEMS.get(i),
                    migration(path));
            // Slots run 2, 3, 4 and 5 for the four paths, following the two vanilla anchors at 0
            // and 1.
            sink.creativeTabEntry(GameDrop.FOURTH_DROP_2026, FEATURE, Constants.id(path), i + 2);
        }
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // Indexed by the same position as PATHS; a fifth path without a fifth name here would
        // throw ArrayIndexOutOfBoundsException.
        String[] names = {"Snow Bricks", "Snow Brick Stairs", "Snow Brick Slab", "Snow Brick Wall"};
        for (int i = 0; i < SnowMasonryContent.PATHS.size(); i++) {
            String path = SnowMasonryContent.PATHS.get(i);
            sink.lang("block.brecher_backport." + path, names[i]);
            // Every path joins this one block tag, while the structural and custom tags below take
            // only selected ids.
            sink.tag("snow_bricks", class_3481.field_33716, Constants.id(path));
        }
        // A backport stair/slab/wall is structurally a stair/slab/wall.
        structural(sink, "snow_brick_stairs", class_3481.field_15459, class_3489.field_15526);
        structural(sink, "snow_brick_slab", class_3481.field_15469, class_3489.field_15535);
        structural(sink, "snow_brick_wall", class_3481.field_15504, class_3489.field_15560);
        // Only the full bricks block gets the two custom tags; stairs, slab and wall are left out.
        sink.tag("snow_bricks", BLOCKS_MOTION_NO_LEAVES, Constants.id("snow_bricks"));
        sink.tag("snow_bricks", FAST_SLIDING, Constants.id("snow_bricks"));

        // Payloads are passed as suppliers, so an entry's content is read from the bundle only
        // when the sink asks for it.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entries()) {
            switch (entry.family()) {
                case RECIPE -> sink.portedRecipe(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
                case ADVANCEMENT -> sink.portedAdvancement(
                        entry.owner(), entry.targetId(), () -> bundle.payload(entry));
                // Loot table ids are wrapped in a registry key for the loot table registry, unlike
                // the other families, which pass the raw id.
                case LOOT_TABLE -> sink.portedLootTable(
                        entry.owner(),
                        class_5321.method_29179(class_7924.field_50079, entry.targetId()),
                        () -> bundle.payload(entry));
                case BLOCKSTATE -> sink.portedBlockstate(entry.targetId(), () -> bundle.payload(entry));
                case BLOCK_MODEL -> sink.portedBlockModel(entry.targetId(), () -> bundle.payload(entry));
                case ITEM_MODEL -> sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
                // Texture entries produce no data fragment here and are skipped on purpose.
                case TEXTURE -> {}
                // Any family not listed above stops data generation with an exception rather than
                // being ignored.
                default -> throw new IllegalStateException("Unexpected snow bundle family " + entry.family());
            }
        }
    }

    /**
     * Writes the same mod id into a paired block tag and item tag, so a structural shape is tagged
     * on both sides.
     */
    private static void structural(
            DataFragmentSink sink, String path, class_6862<class_2248> blockTag, class_6862<class_1792> itemTag) {
        sink.tag("snow_bricks", blockTag, Constants.id(path));
        sink.tag("snow_bricks", itemTag, Constants.id(path));
    }

    /**
     * The target id is the same path in the minecraft namespace, so snow_brick_slab maps to
     * minecraft:snow_brick_slab.
     */
    private static MigrationTarget migration(String path) {
        return MigrationTarget.toVanilla("minecraft:" + path, "26.4");
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return SnowMasonryGameTestLogic.descriptors();
    }

    /** Stair block built on the snow bricks' default state. */
    private static final class SnowStairs extends class_2510 {
        private SnowStairs(class_2680 base, class_4970.class_2251 properties) {
            super(base, properties);
        }
    }
}
