/*
 * Declares the golden dandelion feature to the content system: its feature and gate metadata, the
 * flower and potted blocks, the item, two particle types and two sounds. declareContent fills
 * ModContent holders that GoldenDandelionHooks reads at runtime: the item, both particles and both
 * sounds. declareData emits ported assets from a PortBundle, plus tags, a data-driven trade and
 * English names. Every tag passed to vanillaMirroredTag in gateContracts is also filled in
 * declareData.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion;

import java.util.List;

import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2356;
import net.minecraft.class_2362;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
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
import net.galvalor.brecher_backport.content.particle.BackportParticleType;
import net.galvalor.brecher_backport.content.particle.ParticleRenderKind;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.content.trade.data_driven.TradeCoreContent;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class GoldenDandelionRegistrar implements ContentRegistrar {
    public static final String FEATURE = "golden_dandelion";
    /**
     * GoldenDandelionHooks.tryInteract refuses entity types in this tag. declareData places
     * zombie_horse, skeleton_horse and villager in it.
     */
    public static final class_6862<class_1299<?>> CANNOT_BE_AGE_LOCKED =
        class_6862.method_40092(class_7924.field_41266, class_2960.method_60656("cannot_be_age_locked"));
    public static final class_6862<class_2248> WASHED_AWAY_BY_FLUIDS =
        class_6862.method_40092(class_7924.field_41254, class_2960.method_60656("washed_away_by_fluids"));
    /**
     * Filled with brown_mushroom and red_mushroom in declareData.
     */
    public static final class_6862<class_1792> MUSHROOMS =
        class_6862.method_40092(class_7924.field_41197, class_2960.method_60656("mushrooms"));
    /**
     * Built from GoldenDandelionData.COMMON_TAG through TradeCoreContent. declareData adds the
     * golden dandelion trade to it.
     */
    public static final class_6862<class_2960> WANDERING_COMMON =
        TradeCoreContent.villagerTradeTag(GoldenDandelionData.COMMON_TAG);

    @Override
    public String registrarId() {
        // Also the key that PortBundle.load uses in declareData, so changing it changes which
        // bundle is loaded.
        return "tiny_golden_dandelion";
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.TINY_TAKEOVER, FeatureCategory.MECHANICS)
            .description("Backports the Golden Dandelion and persistent baby aging lock.")
            .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The gate covers discovery, new acquisition and active mechanics. It pairs the
        // golden_dandelion_active and golden_dandelion_inert behaviour tests.
        return List.of(GateContract.builder(FEATURE)
            .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
            .vanillaMirroredTag(
                class_3481.field_15480,
                class_3481.field_15470,
                WASHED_AWAY_BY_FLUIDS,
                class_3489.field_15543,
                class_3489.field_24481,
                MUSHROOMS,
                CANNOT_BE_AGE_LOCKED,
                WANDERING_COMMON
            )
            .behaviorTest("golden_dandelion_active", "golden_dandelion_inert")
            .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // The flower block is built with class_1294.field_5922 and 0.35F. It is bound to the
        // ModContent.GOLDEN_DANDELION holder, with a migration target of
        // minecraft:golden_dandelion.
        sink.block(FEATURE, "golden_dandelion", () -> new class_2356(
            class_1294.field_5922,
            0.35F,
            class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16004)
                .method_9634()
                .method_9618()
                .method_9626(class_2498.field_11535)
                .method_49229(class_4970.class_2250.field_10657)
                .method_50012(class_3619.field_15971)
        ), ModContent.GOLDEN_DANDELION, MigrationTarget.toVanilla(
            "minecraft:golden_dandelion", "26.1"
        ));
        // The pot's supplier reads ModContent.GOLDEN_DANDELION, so it can run only once the flower
        // holder is filled.
        sink.block("potted_golden_dandelion", FEATURE, () -> new class_2362(
            ModContent.GOLDEN_DANDELION.get(),
            class_4970.class_2251.method_9637().method_9618().method_22488().method_50012(class_3619.field_15971)
        ), ModContent.POTTED_GOLDEN_DANDELION, MigrationTarget.toVanilla(
            "minecraft:potted_golden_dandelion", "26.1"
        ));
        // Fills GOLDEN_DANDELION_ITEM, the item that tryInteract matches the held stack against.
        sink.item(FEATURE, "golden_dandelion", () -> new class_1747(
            ModContent.GOLDEN_DANDELION.get(), new class_1792.class_1793()
        ), ModContent.GOLDEN_DANDELION_ITEM, MigrationTarget.toVanilla(
            "minecraft:golden_dandelion", "26.1"
        ));
        // GoldenDandelionHooks.particle picks between these two: PAUSE_MOB_GROWTH for locked mobs
        // and RESET_MOB_GROWTH for unlocked ones. Both are created with the flag false.
        sink.particle("pause_mob_growth", FEATURE, ParticleRenderKind.PAUSE_MOB_GROWTH, () -> new BackportParticleType(
            false
        ), ModContent.PAUSE_MOB_GROWTH);
        sink.particle("reset_mob_growth", FEATURE, ParticleRenderKind.RESET_MOB_GROWTH, () -> new BackportParticleType(
            false
        ), ModContent.RESET_MOB_GROWTH);
        // These paths reappear in declareData as subtitle keys with a subtitles. prefix.
        sound(sink, "item.golden_dandelion.use", ModContent.GOLDEN_DANDELION_USE);
        sound(sink, "item.golden_dandelion.unuse", ModContent.GOLDEN_DANDELION_UNUSE);
        sink.creativeTabEntry(
            GameDrop.TINY_TAKEOVER, "golden_dandelion", Constants.id("golden_dandelion"), 0
        );
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // Each PortBundle family goes to its matching sink method, with payloads supplied lazily
        // through lambdas. Recipes, loot tables and advancements also pass the entry owner.
        var bundle = PortBundle.load(registrarId(), namespace());
        for (var entry : bundle.entriesFor(PortBundle.Family.BLOCKSTATE)) {
            sink.portedBlockstate(entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.BLOCK_MODEL)) {
            sink.portedBlockModel(entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) {
            sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.PARTICLE_DEFINITION)) {
            sink.portedParticle(entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.RECIPE)) {
            sink.portedRecipe(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.LOOT_TABLE)) {
            // Loot tables take a class_5321 key rather than a bare id, so the target id is wrapped
            // with method_29179 for the field_50079 registry.
            sink.portedLootTable(
                entry.owner(),
                class_5321.method_29179(class_7924.field_50079, entry.targetId()),
                () -> bundle.payload(entry)
            );
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.ADVANCEMENT)) {
            sink.portedAdvancement(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        // The flower joins field_15480, WASHED_AWAY_BY_FLUIDS and the two class_3489 tags. The pot
        // joins field_15470.
        sink.tag(FEATURE, class_3481.field_15480, Constants.id("golden_dandelion"));
        sink.tag(
            FEATURE, class_3481.field_15470, Constants.id("potted_golden_dandelion")
        );
        sink.tag(
            FEATURE, WASHED_AWAY_BY_FLUIDS, Constants.id("golden_dandelion")
        );
        sink.tag(FEATURE, class_3489.field_15543, Constants.id("golden_dandelion"));
        sink.tag(FEATURE, class_3489.field_24481, Constants.id("golden_dandelion"));
        sink.tag(
            FEATURE,
            MUSHROOMS,
            class_2960.method_60656("brown_mushroom")
        );
        sink.tag(
            FEATURE,
            MUSHROOMS,
            class_2960.method_60656("red_mushroom")
        );
        // tryInteract checks this tag and returns null for these three entity types.
        for (String entity : List.of("zombie_horse", "skeleton_horse", "villager")) {
            sink.tag(
                FEATURE, CANNOT_BE_AGE_LOCKED, class_2960.method_60656(entity)
            );
        }
        // The trade is declared as data and then added by id to WANDERING_COMMON.
        sink.dataDrivenTrade(
            FEATURE, GoldenDandelionData.TRADE, GoldenDandelionData::trade
        );
        sink.tag(FEATURE, WANDERING_COMMON, GoldenDandelionData.TRADE);
        sink.lang("block.brecher_backport.golden_dandelion", "Golden Dandelion");
        sink.lang(
            "block.brecher_backport.potted_golden_dandelion", "Potted Golden Dandelion"
        );
        // Subtitles for the use and unuse sounds, which tryInteract plays when it locks and
        // unlocks a mob.
        sink.lang("subtitles.item.golden_dandelion.use", "Golden Dandelion halts aging");
        sink.lang("subtitles.item.golden_dandelion.unuse", "Golden Dandelion starts aging");
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return GoldenDandelionGameTestLogic.descriptors();
    }

    /**
     * Registers one sound event in the field_41225 registry. The same path serves as its registry
     * name and as the id passed to method_47908.
     */
    private static void sound(
        ContentSink sink,
        String path,
        ModContent.Holder<class_3414> holder
    ) {
        sink.add(
            class_7924.field_41225, path, FEATURE,
            () -> class_3414.method_47908(Constants.id(path)), holder
        );
    }
}
