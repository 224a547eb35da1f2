/*
 * Registers the icicle feature with the mod's content pipeline. declareContent hands block, item,
 * sound-event and creative-tab factories to a ContentSink. declareData hands language strings, tag
 * memberships, the trade and the ported bundle assets to a DataFragmentSink. The item factory
 * reads IcicleContent.BLOCK, so it depends on the block holder being resolved before the sink
 * invokes it. The trade is declared twice from shared constants, once as a Declaration and once as
 * a JSON document, and the gate contract lists the same five tags that declareData fills.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.icicle;

import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2766;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_3619;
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
import net.galvalor.brecher_backport.content.trade.WanderingTradeContribution;
import net.galvalor.brecher_backport.content.trade.data_driven.TradeCoreContent;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.chaos_cubed.ChaosCubedTags;
import net.galvalor.brecher_backport.feature.garden_awakens.trade.GardenAwakensWanderingTrades;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Declares the icicle block, its item, sounds, tags, wandering-trader trade and ported assets.
 */
public final class IcicleRegistrar implements ContentRegistrar {
    /**
     * Serves as registrar id, feature id, gate key and owner of every declared entry;
     * tradeDocument repeats the literal "icicle", so a rename must change both.
     */
    public static final String FEATURE = "icicle";

    /** Blocks that melt an icicle hanging above them. */
    public static final class_6862<class_2248> MELTS_ICICLE_ABOVE =
            tag("melts_icicle_above");
    /** Blocks that teleportation avoids as destinations. */
    public static final class_6862<class_2248> DANGEROUS_FOR_TELEPORTATION =
            tag("dangerous_for_teleportation");

    /** Wandering-trade id for the emerald to icicle trade. */
    public static final class_2960 TRADE_ID = Constants.id("wandering_trader/emerald_icicle");
    /** Wandering-trade pool tag this trade joins. */
    public static final class_2960 COMMON_TRADES = class_2960.method_60656("wandering_trader/common");

    /** Wandering-trade declaration shared by the trade registration. */
    public static final GardenAwakensWanderingTrades.Declaration TRADE =
            new GardenAwakensWanderingTrades.Declaration(
                    IcicleRegistrar.TRADE_ID,
                    WanderingTradeContribution.Pool.COMMON,
                    IcicleContent.ITEM, 1, 2, 5, 1, 0.05F);

    @Override
    public String registrarId() {
        // declareData also passes this id to PortBundle.load, so changing it changes which bundle
        // is read.
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.FOURTH_DROP_2026, FeatureCategory.BLOCKS)
                .description("Icicles that grow under packed ice and melt near heat.").build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The mirrored tags here are exactly the five populated in declareData; adding a tag in
        // one place without the other leaves them out of step.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                .vanillaMirroredTag(ChaosCubedTags.SPELEOTHEMS, class_3481.field_33715, DANGEROUS_FOR_TELEPORTATION,
                        MELTS_ICICLE_ABOVE, TradeCoreContent.villagerTradeTag(COMMON_TRADES))
                .behaviorTest("icicle_growth_and_melting", "icicle_damage_and_trident",
                        "icicle_acquisition_tags_and_persistence")
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // One migration target is shared by block and item so both map to the same id.
        MigrationTarget migration = MigrationTarget.toVanilla("minecraft:icicle", "26.4");
        // The block is built from the default state of class_2246.field_10225 plus a property
        // chain; the final method_26236 lambda answers false for every state and position.
        sink.block(FEATURE, "icicle", () -> new IcicleBlock(class_2246.field_10225.method_9564(),
                        class_4970.class_2251.method_9637()
                                .method_31710(class_3620.field_16016)
                                .method_51369()
                                .method_51368(class_2766.field_12647)
                                .method_22488()
                                .method_9626(IcicleContent.SOUND_TYPE)
                                .method_9640()
                                .method_9629(0.5F, 0.5F)
                                .method_9624()
                                .method_50012(class_3619.field_15971)
                                .method_26236((state, level, pos) -> false)),
                IcicleContent.BLOCK, migration);
        // The block lookup runs inside the supplier, so it happens only when the sink invokes it,
        // not at declaration time.
        sink.item(FEATURE, "icicle", () -> new class_1747(IcicleContent.BLOCK.get(),
                new class_1792.class_1793()), IcicleContent.ITEM, migration);
        // One sound event registration per entry in IcicleContent.SOUND_NAMES.
        for (int i = 0; i < IcicleContent.SOUND_NAMES.size(); i++) {
            // The lambda runs later and cannot capture the changing loop variable, so the index is
            // copied; SOUND_HOLDERS.get(i) is evaluated immediately and can use i directly.
            final int index = i;
            // SOUND_NAMES, SOUNDS and SOUND_HOLDERS are read at the same index, so they must share
            // one order and SOUNDS and SOUND_HOLDERS must be at least as long as SOUND_NAMES, or
            // get throws IndexOutOfBoundsException.
            sink.add(class_7924.field_41225, "block.icicle." + IcicleContent.SOUND_NAMES.get(i),
                    FEATURE, () -> IcicleContent.SOUNDS.get(index),
                    IcicleContent.SOUND_HOLDERS.get(i));
        }
        sink.creativeTabEntry(GameDrop.FOURTH_DROP_2026, FEATURE, Constants.id("icicle"), 0);
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        sink.lang("block.brecher_backport.icicle", "Icicle");
        sink.lang("subtitles.block.icicle.land", "Icicle crashes down");

        sink.tag(FEATURE, ChaosCubedTags.SPELEOTHEMS, Constants.id("icicle"));
        sink.tag(FEATURE, class_3481.field_33715, Constants.id("icicle"));
        sink.tag(FEATURE, DANGEROUS_FOR_TELEPORTATION, Constants.id("icicle"));
        // The sulfur spike is added to this tag under the icicle feature, not its own.
        sink.tag(FEATURE, DANGEROUS_FOR_TELEPORTATION, Constants.id("sulfur_spike"));
        sink.tag(FEATURE, MELTS_ICICLE_ABOVE, class_2960.method_60656("magma_block"));

        // TRADE_ID keys the wandering trade, the data-driven trade and the trade-tag entry below,
        // tying all three to one id.
        sink.wanderingTrade(FEATURE, TRADE_ID, TRADE.pool(), () -> TRADE);

        sink.dataDrivenTrade(FEATURE, TRADE_ID, IcicleRegistrar::tradeDocument);

        sink.tag(FEATURE, TradeCoreContent.villagerTradeTag(COMMON_TRADES), TRADE_ID);

        // Each bundle entry is dispatched by family and its payload is read lazily through a
        // supplier; a family not listed throws, so a bundle gaining a new family fails here until
        // a case is added.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entries()) {
            switch (entry.family()) {
                // The loot table key is built from the entry's target id in registry
                // class_7924.field_50079.
                case LOOT_TABLE -> sink.portedLootTable(entry.owner(),
                        class_5321.method_29179(class_7924.field_50079, entry.targetId()),
                        () -> bundle.payload(entry));
                case BLOCKSTATE -> sink.portedBlockstate(entry.targetId(), () -> bundle.payload(entry));
                case BLOCK_MODEL -> sink.portedBlockModel(entry.targetId(), () -> bundle.payload(entry));
                case ITEM_MODEL -> sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
                // Sounds and textures need no data declaration.
                case SOUND, TEXTURE -> {
                }
                default -> throw new IllegalStateException("Unexpected icicle bundle family " + entry.family());
            }
        }
    }

    /** Builds the data-driven trade document for the emerald to icicle trade. */
    static JsonObject tradeDocument() {
        // Yields
        // {"wants":{"id":"minecraft:emerald"},"gives":{"id":"brecher_backport:icicle","count":2},"max_uses":5,"reputation_discount":0.05,"requires_feature":"icicle"};
        // count 2, max_uses 5 and discount 0.05 repeat arguments of TRADE, so the two must be
        // edited together.
        JsonObject document = new JsonObject();
        JsonObject wants = new JsonObject();
        JsonObject gives = new JsonObject();
        wants.addProperty("id", "minecraft:emerald");
        gives.addProperty("id", "brecher_backport:icicle");
        gives.addProperty("count", 2);
        document.add("wants", wants);
        document.add("gives", gives);
        document.addProperty("max_uses", 5);
        document.addProperty("reputation_discount", 0.05F);
        document.addProperty("requires_feature", "icicle");
        return document;
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return IcicleGameTestLogic.descriptors();
    }

    public static List<ModContent.Holder<class_2248>> clientCutoutBlocks() {
        return List.of(IcicleContent.BLOCK);
    }

    private static class_6862<class_2248> tag(String path) {
        // Each tag is created in registry class_7924.field_41254 with an id from
        // class_2960.method_60656.
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60656(path));
    }
}
