/*
 * Wires the feature into the mod's content pipeline: features() and gateContracts() describe it,
 * and declareContent registers the two items and their creative-tab slots. declareData emits
 * ported models, recipes and advancements from a PortBundle, plus tags and lang strings.
 * gameTests() hands over the active and inert descriptors.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.banner_patterns_1_21_2;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2582;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Registrar for the Field Masoned and Bordure Indented banner patterns. */
public final class BannerPatternsRegistrar implements ContentRegistrar {
    /**
     * Holds the same string as BannerPatternsContent.FEATURE, which the game test checks; keep the
     * two equal or the test reads a different feature's state.
     */
    public static final String FEATURE = "banner_patterns_1_21_2";
    public static final class_6862<class_2582> PATTERN_ITEM_FIELD_MASONED =
            BannerPatternsContent.PATTERN_ITEM_FIELD_MASONED;
    public static final class_6862<class_2582> PATTERN_ITEM_BORDURE_INDENTED =
            BannerPatternsContent.PATTERN_ITEM_BORDURE_INDENTED;
    /**
     * Single tag members: declareTagsAndLang puts BRICKS in Field Masoned's tag and CURLY_BORDER
     * in Bordure Indented's.
     */
    private static final class_2960 BRICKS = class_2960.method_60656("bricks");
    private static final class_2960 CURLY_BORDER = class_2960.method_60656("curly_border");
    /**
     * First creative-tab order; with two entries, Field Masoned takes 17 and Bordure Indented 18.
     */
    private static final int FIRST_CREATIVE_ORDER = 17;

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(
                        FEATURE,
                        GameDrop.BUNDLES_OF_BRAVERY,
                        FeatureCategory.ITEMS)
                .description("Adds the Field Masoned and Bordure Indented banner patterns.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                .vanillaMirroredTag(PATTERN_ITEM_FIELD_MASONED, PATTERN_ITEM_BORDURE_INDENTED)
                .behaviorTest(BannerPatternsGameTestLogic.ACTIVE_TEST, BannerPatternsGameTestLogic.INERT_TEST)
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        int order = FIRST_CREATIVE_ORDER;
        for (BannerPatternsContent.Entry entry : BannerPatternsContent.ENTRIES) {
            // The item is built lazily from the entry's tag; the game test requires a stack of it
            // to report method_7914() of 1, which depends on the method_7889(1) setting here.
            sink.item(entry.path(), FEATURE, () -> new TooltipSuppressingBannerPatternItem(
                            entry.patterns(), new class_1792.class_1793().method_7889(1)),
                    entry.item(), migration(entry.path()));
            // order++ passes the current value, then advances it for the next entry.
            sink.creativeTabEntry(
                    GameDrop.BUNDLES_OF_BRAVERY,
                    FEATURE,
                    Constants.id(entry.path()),
                    order++);
        }
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // Each payload is wrapped in a supplier, so bundle.payload(entry) is only read when the
        // sink calls it.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) {
            sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.RECIPE)) {
            sink.portedRecipe(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ADVANCEMENT)) {
            sink.portedAdvancement(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        declareTagsAndLang(sink);
    }

    /**
     * Static, package-visible and independent of any PortBundle, so it can run on its own; the
     * lang key for the first entry comes out as
     * item.brecher_backport.field_masoned_banner_pattern.
     */
    static void declareTagsAndLang(DataFragmentSink sink) {
        sink.tag(FEATURE, PATTERN_ITEM_FIELD_MASONED, BRICKS);
        sink.tag(FEATURE, PATTERN_ITEM_BORDURE_INDENTED, CURLY_BORDER);
        for (BannerPatternsContent.Entry entry : BannerPatternsContent.ENTRIES) {
            sink.lang("item.brecher_backport." + entry.path(), entry.englishName());
        }
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return BannerPatternsGameTestLogic.descriptors();
    }

    /**
     * Maps the path into the minecraft namespace with the label "1.21.2", so
     * field_masoned_banner_pattern becomes minecraft:field_masoned_banner_pattern.
     */
    private static MigrationTarget migration(String path) {
        return MigrationTarget.toVanilla("minecraft:" + path, "1.21.2");
    }
}
