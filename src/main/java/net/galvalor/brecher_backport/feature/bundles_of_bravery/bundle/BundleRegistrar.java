/*
 * Declares the bundle feature to the content system: its metadata, the gate contract naming the
 * three game tests, one item per dye colour, creative-tab order, and ported models, recipes,
 * advancements, tags and English names. Items come from BundleContent.COLORS, while ported data
 * comes from the PortBundle loaded under this registrar's id and namespace. declareContent and
 * declareData share only BundleContent and the BUNDLES tag.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.bundle;

import java.util.List;

import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_9276;
import net.minecraft.class_9334;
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

/** Bundle item, tag and data declarations in one registrar unit. */
public final class BundleRegistrar implements ContentRegistrar {
    public static final String REGISTRAR = "bundle";
    /**
     * This tag key lives in the minecraft namespace; declareData fills it with the plain bundle
     * and every dyed variant, and the gate contract mirrors it.
     */
    public static final class_6862<class_1792> BUNDLES = class_6862.method_40092(class_7924.field_41197, class_2960.method_60656("bundles"));

    @Override public String registrarId() { return REGISTRAR; }

    @Override public java.util.List<BackportFeature> features() {
        return List.of(BackportFeature.builder(BundleContent.FEATURE, GameDrop.BUNDLES_OF_BRAVERY, FeatureCategory.ITEMS)
                .description("Completes bundles with dyed variants, selection UI and modern interactions.")
                .build());
    }

    @Override public java.util.List<GateContract> gateContracts() {
        // The behaviorTest names must match the descriptor names in BundleGameTestLogic, or the
        // contract points at tests that do not exist.
        return List.of(GateContract.builder(BundleContent.FEATURE)
                .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                .vanillaMirroredTag(BUNDLES)
                .behaviorTest("bundle_mechanics_active", "bundle_mechanics_inert", "bundle_contents_persist")
                .build());
    }

    @Override public void declareContent(ContentSink sink) {
        for (BundleContent.ColorEntry entry : BundleContent.COLORS) {
            // Each dyed bundle stacks to 1 and starts with the empty field_49289 contents.
            // BundleFeatureLogic's click and drop paths return early when that component is
            // missing. The migration target maps each item to the same path in the minecraft
            // namespace.
            sink.item(entry.path(), BundleContent.FEATURE, () -> new BackportBundleItem(new class_1792.class_1793()
                    .method_7889(1).method_57349(class_9334.field_49650, class_9276.field_49289)),
                    entry.item(), MigrationTarget.toVanilla("minecraft:" + entry.path(), "26.3"));
        }
        // The plain bundle takes creative-tab position 0, and the dyed bundles follow at positions
        // 1 to 16 in CREATIVE_COLORS order.
        int order = 0;
        sink.existingVanillaCreativeTabEntry(GameDrop.BUNDLES_OF_BRAVERY, BundleContent.FEATURE,
                class_2960.method_60656("bundle"), order++);
        for (class_1767 color : BundleContent.CREATIVE_COLORS) {
            // Finds the entry by method_7789, which relies on COLORS being stored in that order.
            BundleContent.ColorEntry entry = BundleContent.COLORS.get(color.method_7789());
            sink.creativeTabEntry(GameDrop.BUNDLES_OF_BRAVERY, BundleContent.FEATURE, Constants.id(entry.path()), order++);
        }
    }

    @Override public void declareData(DataFragmentSink sink) {
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) {
            // Payloads are passed as suppliers, so each one is read only when the sink calls it.
            sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.RECIPE)) {
            sink.portedRecipe(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ADVANCEMENT)) {
            sink.portedAdvancement(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        sink.tag(BundleContent.FEATURE, BUNDLES, class_2960.method_60656("bundle"));
        for (BundleContent.ColorEntry entry : BundleContent.COLORS) {
            sink.tag(BundleContent.FEATURE, BUNDLES, Constants.id(entry.path()));
            // Lang keys use the brecher_backport item prefix; title turns a path such as
            // "light_blue_bundle" into "Light Blue Bundle".
            sink.lang("item.brecher_backport." + entry.path(), title(entry.path()));
        }
        sink.lang("subtitles.item.bundle.insert_fail", "Item cannot be inserted");
        sink.lang("item.minecraft.bundle.empty", "Empty");
        sink.lang("item.minecraft.bundle.empty.description", "Can hold a mixed stack of items");
        sink.lang("item.minecraft.bundle.full", "Full");
    }

    @Override public java.util.List<GameTestDescriptor> gameTests() { return BundleGameTestLogic.descriptors(); }

    /**
     * Splits the path on underscores and upper-cases the first character of each part. A path must
     * not contain an empty part, because charAt(0) then throws StringIndexOutOfBoundsException.
     */
    private static String title(String path) {
        StringBuilder result = new StringBuilder();
        for (String part : path.split("_")) {
            if (!result.isEmpty()) result.append(' ');
            result.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return result.toString();
    }
}
