/*
 * Declares the poplar shelf as a Wilderness Bound block feature that requires the shelf and poplar
 * wood set features and is gated by the discovery and new-acquisition policies. declareContent
 * registers a ShelfBlock and its block item, both carrying the same migration target, plus a
 * creative tab entry. declareData feeds recipes, loot tables, advancements, blockstates and models
 * from the port bundle into the data sink and adds the shelf to two wooden_shelves tags. Game
 * tests come from PoplarShelfGameTestLogic.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.poplar_shelf;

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

/** Registers Wilderness Bound's poplar shelf on top of the shared shelf block. */
public final class PoplarShelfRegistrar implements ContentRegistrar {
    public static final String FEATURE = "poplar_shelf";
    public static final String SHELF = "shelf";
    public static final String POPLAR_WOOD_SET = "poplar_wood_set";
    /**
     * The block tag and the item tag share one id path but are keyed to different registries; the
     * gate contract pairs them, and declareData adds the shelf's id to each.
     */
    public static final class_6862<class_2248> BLOCK_WOODEN_SHELVES = class_6862.method_40092(
            class_7924.field_41254, class_2960.method_60656("wooden_shelves"));
    public static final class_6862<class_1792> ITEM_WOODEN_SHELVES = class_6862.method_40092(
            class_7924.field_41197, class_2960.method_60656("wooden_shelves"));

    @Override public String registrarId() { return FEATURE; }

    @Override public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.WILDERNESS_BOUND, FeatureCategory.BLOCKS)
                .requires(SHELF, POPLAR_WOOD_SET).description("Adds Wilderness Bound's poplar shelf.").build());
    }

    @Override public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION)
                .vanillaMirroredTag(BLOCK_WOODEN_SHELVES, ITEM_WOODEN_SHELVES).build());
    }

    @Override public void declareContent(ContentSink sink) {
        MigrationTarget migration = MigrationTarget.toVanilla("minecraft:poplar_shelf", "26.3-pre-3");
        class_2960 blockId = Constants.id(FEATURE);
        // The block supplier calls properties(), so the shelf sound holders are read when this
        // supplier runs, not when declareContent runs.
        sink.block(FEATURE, FEATURE, () -> new ShelfBlock(properties()), PoplarShelfContent.BLOCK, migration);
        // The item supplier reads the block holder only when invoked, so it depends on the block
        // declared just above having been created by then.
        sink.item(FEATURE, FEATURE, () -> new class_1747(
                PoplarShelfContent.BLOCK.get(), new class_1792.class_1793()), PoplarShelfContent.ITEM, migration);
        // blockId is the same Constants.id(FEATURE) that the tag entries in declareData use.
        sink.creativeTabEntry(GameDrop.WILDERNESS_BOUND, FEATURE, blockId, 0);
    }

    @Override public void declareData(DataFragmentSink sink) {
        // Each family loop hands the sink a supplier, so bundle.payload is read only when the sink
        // asks for it; a family with no entries adds nothing.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.RECIPE)) {
            sink.portedRecipe(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.LOOT_TABLE)) {
            // Only loot tables are wrapped into a registry key here, while the other families pass
            // targetId as it is.
            sink.portedLootTable(entry.owner(), class_5321.method_29179(
                    class_7924.field_50079, entry.targetId()), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry resource : bundle.entriesFor(PortBundle.Family.ADVANCEMENT)) {
            sink.portedAdvancement(resource.owner(), resource.targetId(), () -> bundle.payload(resource));
        }
        // Blockstates and models are passed without an owner, unlike recipes, loot tables and
        // advancements.
        for (PortBundle.Entry resource : bundle.entriesFor(PortBundle.Family.BLOCKSTATE)) {
            sink.portedBlockstate(resource.targetId(), () -> bundle.payload(resource));
        }
        for (PortBundle.Entry resource : bundle.entriesFor(PortBundle.Family.BLOCK_MODEL)) {
            sink.portedBlockModel(resource.targetId(), () -> bundle.payload(resource));
        }
        for (PortBundle.Entry resource : bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) {
            sink.portedItemModel(resource.targetId(), () -> bundle.payload(resource));
        }
        sink.tag(FEATURE, BLOCK_WOODEN_SHELVES, Constants.id(FEATURE));
        sink.tag(FEATURE, ITEM_WOODEN_SHELVES, Constants.id(FEATURE));
        sink.lang("block.brecher_backport.poplar_shelf", "Poplar Shelf");
    }

    @Override public List<GameTestDescriptor> gameTests() { return PoplarShelfGameTestLogic.descriptors(); }

    /**
     * Package-private, so the same map color is reachable from elsewhere in this package as well
     * as from properties().
     */
    static class_3620 poplarMapColor() { return class_3620.field_15993; }

    /**
     * Builds the block settings from a sound group made of the five shelf sound holders, plus the
     * poplar map color, an instrument and a final 2.0F and 3.0F pair.
     */
    private static class_4970.class_2251 properties() {
        class_2498 shelfSound = new class_2498(1.0F, 1.0F,
                ModContent.BLOCK_SHELF_BREAK.get(), ModContent.BLOCK_SHELF_STEP.get(),
                ModContent.BLOCK_SHELF_PLACE.get(), ModContent.BLOCK_SHELF_HIT.get(),
                ModContent.BLOCK_SHELF_FALL.get());
        return class_4970.class_2251.method_9637()
                .method_31710(poplarMapColor())
                .method_51368(class_2766.field_12651)
                .method_9626(shelfSound)
                .method_50013()
                .method_9629(2.0F, 3.0F);
    }
}
