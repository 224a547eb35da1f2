/*
 * Declares the ice crystal feature to the backport framework. It covers the feature entry, its
 * gate contract, the block, item and sounds, and the generated data: tags, lang strings, the
 * wandering trade in both legacy and data-driven form, and assets ported from a bundle. Its
 * constants are shared with IceCrystalGameTestLogic, which asserts against TRADE, TRADE_ID,
 * COMMON_TRADES and AMBIENT_ICE_CRYSTAL.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_crystal;

import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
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
import net.galvalor.brecher_backport.feature.garden_awakens.trade.GardenAwakensWanderingTrades;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class IceCrystalRegistrar implements ContentRegistrar {
    public static final String FEATURE = "ice_crystal";
    /**
     * The trade id is in the mod's namespace, while COMMON_TRADES and the ambient tag below use
     * the vanilla namespace.
     */
    public static final class_2960 TRADE_ID = Constants.id("wandering_trader/emerald_ice_crystal");
    public static final class_2960 COMMON_TRADES =
            class_2960.method_60656("wandering_trader/common");
    /**
     * The arguments 2, 1, 5 and 0.05 match tradeDocument's count, max_uses and
     * reputation_discount; the data test checks that both offers come out as 2, 1 and 5.
     */
    public static final GardenAwakensWanderingTrades.Declaration TRADE =
            new GardenAwakensWanderingTrades.Declaration(TRADE_ID,
                    WanderingTradeContribution.Pool.COMMON, IceCrystalContent.ITEM, 2, 1, 5, 1, 0.05F);
    /**
     * declareData fills this tag with packed_ice; the ambient predicate reads it from the block
     * under the crystal.
     */
    public static final class_6862<class_2248> AMBIENT_ICE_CRYSTAL = class_6862.method_40092(
            class_7924.field_41254, class_2960.method_60656("triggers_ambient_ice_crystal_sounds"));

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.FOURTH_DROP_2026, FeatureCategory.BLOCKS)
                .description("Six-face ice crystals that chime above packed ice.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The behaviour-test ids listed here must match the names that
        // IceCrystalGameTestLogic.descriptors registers.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                .vanillaMirroredTag(class_3481.field_33715, TradeCoreContent.villagerTradeTag(COMMON_TRADES))
                .vanillaMirroredTag(AMBIENT_ICE_CRYSTAL)
                .behaviorTest(IceCrystalGameTestLogic.STRUCTURE, IceCrystalGameTestLogic.DATA)
                .build());
    }

    @Override
    public void declareContent(final ContentSink sink) {
        // The block and the item share one migration target so that both map to the same vanilla
        // id.
        MigrationTarget migration = MigrationTarget.toVanilla("minecraft:ice_crystal", "26.4");
        sink.block(FEATURE, "ice_crystal", () -> new IceCrystalBlock(blockProperties()),
                IceCrystalContent.BLOCK, migration);
        sink.item(FEATURE, "ice_crystal", () -> new class_1747(IceCrystalContent.BLOCK.get(),
                new class_1792.class_1793()), IceCrystalContent.ITEM, migration);
        for (int index = 0; index < IceCrystalContent.SOUND_NAMES.size(); index++) {
            // The lambda needs an effectively final copy of the index, while SOUND_HOLDERS is read
            // right away with index; SOUNDS and SOUND_HOLDERS must be at least as long as
            // SOUND_NAMES.
            int soundIndex = index;
            sink.add(class_7924.field_41225, "block.ice_crystal." + IceCrystalContent.SOUND_NAMES.get(index),
                    FEATURE, () -> IceCrystalContent.SOUNDS.get(soundIndex), IceCrystalContent.SOUND_HOLDERS.get(index));
        }
        sink.creativeTabEntry(GameDrop.FOURTH_DROP_2026, FEATURE, Constants.id(FEATURE), 0);
    }

    @Override
    public void declareData(final DataFragmentSink sink) {
        sink.tag(FEATURE, AMBIENT_ICE_CRYSTAL, class_2960.method_60656("packed_ice"));
        sink.lang("block.brecher_backport.ice_crystal", "Ice Crystal");
        sink.lang("subtitles.block.ice_crystal.ambient", "Ice Crystal chimes");
        // The data test checks that this tag resolves on the crystal's default state.
        sink.tag(FEATURE, class_3481.field_33715, Constants.id(FEATURE));
        // The legacy and the data-driven trade share TRADE_ID. The next tag entry lists that id
        // under common trades, which the data test requires in the loaded snapshot.
        sink.wanderingTrade(FEATURE, TRADE_ID, TRADE.pool(), () -> TRADE);
        sink.dataDrivenTrade(FEATURE, TRADE_ID, IceCrystalRegistrar::tradeDocument);
        sink.tag(FEATURE, TradeCoreContent.villagerTradeTag(COMMON_TRADES), TRADE_ID);
        // Bundle entries are dispatched by family: texture and sound entries are accepted without
        // registration, and any other family throws, so a new family in the bundle needs a case
        // here.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entries()) {
            switch (entry.family()) {
                case LOOT_TABLE -> sink.portedLootTable(entry.owner(),
                        class_5321.method_29179(class_7924.field_50079, entry.targetId()),
                        () -> bundle.payload(entry));
                case BLOCKSTATE -> sink.portedBlockstate(entry.targetId(), () -> bundle.payload(entry));
                case BLOCK_MODEL -> sink.portedBlockModel(entry.targetId(), () -> bundle.payload(entry));
                case ITEM_MODEL -> sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
                case TEXTURE, SOUND -> {
                }
                default -> throw new IllegalStateException(
                        "Unexpected ice_crystal bundle family " + entry.family());
            }
        }
    }

    /**
     * The light lambda returns 4 for every state, the value the structure test checks both as a
     * property and in the world.
     */
    static class_4970.class_2251 blockProperties() {
        return class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16016)
                .method_9626(IceCrystalContent.SOUND_TYPE)
                .method_51368(class_2766.field_12647)
                .method_9629(1.5F, 1.5F)
                .method_9631(state -> 4)
                .method_50012(class_3619.field_15971)
                .method_26236((state, level, pos) -> false)
                .method_22488();
    }

    /**
     * The gives object has no count field, yet the data test expects a result count of 1 from this
     * document.
     */
    static JsonObject tradeDocument() {
        JsonObject json = new JsonObject();
        JsonObject wants = new JsonObject();
        JsonObject gives = new JsonObject();
        wants.addProperty("id", "minecraft:emerald");
        gives.addProperty("id", "brecher_backport:ice_crystal");
        wants.addProperty("count", 2);
        json.add("wants", wants);
        json.add("gives", gives);
        json.addProperty("max_uses", 5);
        json.addProperty("reputation_discount", 0.05F);
        json.addProperty("requires_feature", FEATURE);
        return json;
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return IceCrystalGameTestLogic.descriptors();
    }

    /**
     * The crystal block is the only entry returned here.
     */
    public static List<ModContent.Holder<class_2248>> clientCutoutBlocks() {
        return List.of(IceCrystalContent.BLOCK);
    }
}
