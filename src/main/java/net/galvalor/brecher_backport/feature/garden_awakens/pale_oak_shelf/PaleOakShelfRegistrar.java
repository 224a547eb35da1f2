/*
 * Registers the pale-oak shelf as a variant of the shared ShelfBlock from the copper_age shelf
 * feature. It declares one COPPER_AGE feature, a gate contract, the block and its item with a
 * migration target, a creative-tab entry, and data. declareData copies recipes, loot tables,
 * advancements, blockstates and models from a PortBundle, then adds static tags and a language
 * entry. The item supplier reads PaleOakShelfContent.BLOCK.get(), so it depends on the block being
 * available when it runs.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.pale_oak_shelf;

import java.util.List;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2766;
import net.minecraft.class_2960;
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
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.copper_age.shelf.ShelfBlock;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class PaleOakShelfRegistrar implements ContentRegistrar {

    /**
     * FEATURE also serves as the registrar id and the PortBundle key. SHELF and PALE_OAK_WOOD_SET
     * are the ids of the features this one requires.
     */
    public static final String FEATURE = "pale_oak_shelf";
    public static final String SHELF = "shelf";
    public static final String PALE_OAK_WOOD_SET = "pale_oak_wood_set";

    /**
     * Both tags are built with class_2960.method_60656 rather than Constants.id. The gate contract
     * mirrors them, and declareStaticData adds the shelf to each.
     */
    public static final class_6862<class_2248> BLOCK_WOODEN_SHELVES =
            class_6862.method_40092(class_7924.field_41254, class_2960.method_60656("wooden_shelves"));
    public static final class_6862<class_1792> ITEM_WOODEN_SHELVES =
            class_6862.method_40092(class_7924.field_41197, class_2960.method_60656("wooden_shelves"));

    @Override public String registrarId() { return FEATURE; }

    @Override public List<BackportFeature> features() {
        // Unlike the pale-oak tree feature, this one belongs to the COPPER_AGE drop and the BLOCKS
        // category.
        return List.of(BackportFeature.builder(FEATURE, GameDrop.COPPER_AGE, FeatureCategory.BLOCKS)
                .requires(SHELF, PALE_OAK_WOOD_SET)
                .description("Adds Minecraft 1.21.9's pale-oak shelf variant.")
                .build());
    }

    @Override public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION)
                .vanillaMirroredTag(BLOCK_WOODEN_SHELVES, ITEM_WOODEN_SHELVES)
                .build());
    }

    @Override public void declareContent(ContentSink sink) {
        // The block and the item share one MigrationTarget, so both map to the same
        // minecraft:pale_oak_shelf id.
        final MigrationTarget migration = MigrationTarget.toVanilla("minecraft:pale_oak_shelf", "1.21.9");
        // The block is a plain ShelfBlock with pale-oak properties, so it reuses the shared shelf
        // block entity that the game test checks for.
        sink.block(FEATURE, "pale_oak_shelf", () -> new ShelfBlock(properties()),
                PaleOakShelfContent.BLOCK, migration);
        sink.item(FEATURE, "pale_oak_shelf", () -> new class_1747(PaleOakShelfContent.BLOCK.get(),
                new class_1792.class_1793()), PaleOakShelfContent.ITEM, migration);
        // The tab entry refers to the item by Constants.id("pale_oak_shelf"), the same path used
        // for the block and the item above.
        sink.creativeTabEntry(GameDrop.COPPER_AGE, "pale_oak_shelf", Constants.id("pale_oak_shelf"), 0);
    }

    @Override public void declareData(DataFragmentSink sink) {
        final PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (var entry : bundle.entriesFor(PortBundle.Family.RECIPE)) {
            sink.portedRecipe(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.LOOT_TABLE)) {
            // Loot tables are the only family whose target id is wrapped in a class_5321 key under
            // class_7924.field_50079 before it reaches the sink.
            sink.portedLootTable(entry.owner(),
                    class_5321.method_29179(class_7924.field_50079, entry.targetId()),
                    () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.ADVANCEMENT)) {
            sink.portedAdvancement(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        // Blockstate and model entries pass no owner, unlike the recipe, loot and advancement
        // entries above.
        for (var entry : bundle.entriesFor(PortBundle.Family.BLOCKSTATE)) {
            sink.portedBlockstate(entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.BLOCK_MODEL)) {
            sink.portedBlockModel(entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) {
            sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
        }
        // declareStaticData is static and package-private, so it can also be called without a
        // registrar instance.
        declareStaticData(sink);
    }

    /**
     * Adds the mod's pale_oak_shelf id to both wooden_shelves tags under FEATURE. It also sets the
     * English name, using a lang key that spells out the brecher_backport namespace and
     * pale_oak_shelf path literally.
     */
    static void declareStaticData(DataFragmentSink sink) {
        sink.tag(FEATURE, BLOCK_WOODEN_SHELVES, Constants.id("pale_oak_shelf"));
        sink.tag(FEATURE, ITEM_WOODEN_SHELVES, Constants.id("pale_oak_shelf"));
        sink.lang("block.brecher_backport.pale_oak_shelf", "Pale Oak Shelf");
    }

    @Override public List<GameTestDescriptor> gameTests() {
        return PaleOakShelfGameTestLogic.descriptors();
    }

    static class_3620 paleOakMapColor() {
        return class_3620.field_16025;
    }

    private static class_4970.class_2251 properties() {
        // The class_2498 takes the two 1.0F values and five shelf sounds from ModContent. Each
        // sound is resolved with get() when properties() runs, which happens inside the block
        // supplier.
        final class_2498 shelfSound = new class_2498(1.0F, 1.0F,
                ModContent.BLOCK_SHELF_BREAK.get(), ModContent.BLOCK_SHELF_STEP.get(),
                ModContent.BLOCK_SHELF_PLACE.get(), ModContent.BLOCK_SHELF_HIT.get(),
                ModContent.BLOCK_SHELF_FALL.get());
        // Starts from method_9637 and applies the pale-oak map color, class_2766.field_12651, the
        // shelf sounds, method_50013, and the pair 2.0F and 3.0F through method_9629.
        return class_4970.class_2251.method_9637()
                .method_31710(paleOakMapColor())
                .method_51368(class_2766.field_12651)
                .method_9626(shelfSound)
                .method_50013()
                .method_9629(2.0F, 3.0F);
    }
}
