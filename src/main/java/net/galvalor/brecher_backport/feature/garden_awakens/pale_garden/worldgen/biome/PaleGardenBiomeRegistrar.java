/*
 * Declares the pale_garden_biome feature, which requires the pale_oak_trees, eyeblossom and
 * firefly_bush features and is gated by the GENERATION policy. declareContent registers the
 * scheduled_simple_block feature type into its holder. declareData turns a PortBundle, loaded by
 * registrar id and namespace, into configured feature, placed feature and biome payloads, then
 * tags the biome into five vanilla biome tags. climateInsertions places the biome in the overworld
 * through PaleGardenClimate's default rows and abundance presets, and gameTests delegates to
 * PaleGardenBiomeGameTestLogic.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.pale_garden.worldgen.biome;

import java.util.List;

import net.minecraft.class_1959;
import net.minecraft.class_2975;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_6908;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.worldgen.climate.ClimateInsertion;

/** Code-owned content for the Garden Awakens Pale Garden biome. */
public final class PaleGardenBiomeRegistrar implements ContentRegistrar {
    /**
     * Serves as the registrar id, the feature id, the gate key and the owner of the sink entries
     * and climate insertion, so renaming it moves all of them together.
     */
    public static final String FEATURE = "pale_garden_biome";
    public static final class_5321<class_1959> PALE_GARDEN =
            class_5321.method_29179(class_7924.field_41236, Constants.id("pale_garden"));

    /**
     * Keys for the configured features the biome contract test expects in the dynamic registry.
     */
    public static final class_5321<class_2975<?, ?>> FLOWER_PALE_GARDEN = configured("flower_pale_garden");
    public static final class_5321<class_2975<?, ?>> PALE_FOREST_FLOWERS = configured("pale_forest_flowers");
    public static final class_5321<class_2975<?, ?>> PALE_GARDEN_VEGETATION = configured("pale_garden_vegetation");

    /**
     * Two of these keys share paths with configured keys above, but they live in the placed
     * feature registry.
     */
    public static final class_5321<class_6796> PLACED_FLOWER_PALE_GARDEN = placed("flower_pale_garden");
    public static final class_5321<class_6796> PALE_GARDEN_FLOWERS = placed("pale_garden_flowers");
    public static final class_5321<class_6796> PLACED_PALE_GARDEN_VEGETATION = placed("pale_garden_vegetation");
    public static final class_5321<class_6796> PALE_MOSS_PATCH = placed("pale_moss_patch");

    /**
     * The single list of tags used both for the gate's mirrored tags and for the tag entries in
     * declareData, so an edit here changes both.
     */
    private static final List<class_6862<class_1959>> BIOME_TAGS = List.of(
            class_6908.field_37393, class_6908.field_36517, class_6908.field_37395,
            class_6908.field_47213, class_6908.field_36501);

    @Override public String registrarId() { return FEATURE; }

    @Override public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.GARDEN_AWAKENS, FeatureCategory.WORLDGEN)
                .requires("pale_oak_trees", "eyeblossom", "firefly_bush")
                .description("Backports the Pale Garden biome and its overworld climate mapping.")
                .build());
    }

    @Override public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.GENERATION)
                .vanillaMirroredTag(BIOME_TAGS.toArray(class_6862[]::new))
                .behaviorTest("pale_garden_climate_active", "pale_garden_climate_inert")
                .build());
    }

    @Override public void declareContent(ContentSink sink) {
        // The supplier defers building the feature type until the sink calls it, and the holder
        // passed in is the one the contract test reads back.
        sink.add(class_7924.field_41267, "scheduled_simple_block", FEATURE,
                () -> new ScheduledSimpleBlockFeature(ScheduledSimpleBlockConfiguration.CODEC),
                PaleGardenBiomeContent.SCHEDULED_SIMPLE_BLOCK);
    }

    @Override public void declareData(DataFragmentSink sink) {
        // Each payload supplier is called by the sink, not here, and each entry keeps its own
        // owner rather than FEATURE.
        var bundle = PortBundle.load(registrarId(), namespace());
        for (var entry : bundle.entriesFor(PortBundle.Family.CONFIGURED_FEATURE)) {
            sink.portedConfiguredFeature(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.PLACED_FEATURE)) {
            sink.portedPlacedFeature(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.BIOME)) {
            sink.portedBiome(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        // Adds the biome's id to every tag in BIOME_TAGS under the FEATURE owner.
        for (var tag : BIOME_TAGS) {
            sink.tag(FEATURE, tag, PALE_GARDEN.method_29177());
        }
    }

    @Override public List<ClimateInsertion> climateInsertions() {
        // The default rows are PaleGardenClimate's vanilla-abundance list, the preset map supplies
        // per-abundance lists, and the fourth argument is an empty list.
        return List.of(new ClimateInsertion(Constants.id("pale_garden"), FEATURE,
                PaleGardenClimate.replacements(), List.of(), PaleGardenClimate.presets()));
    }

    @Override public List<GameTestDescriptor> gameTests() {
        return PaleGardenBiomeGameTestLogic.descriptors();
    }

    /**
     * Builds a configured feature key under this mod's namespace; placed does the same for the
     * placed feature registry.
     */
    private static class_5321<class_2975<?, ?>> configured(String path) {
        return class_5321.method_29179(class_7924.field_41239, Constants.id(path));
    }

    private static class_5321<class_6796> placed(String path) {
        return class_5321.method_29179(class_7924.field_41245, Constants.id(path));
    }
}
