/*
 * Registers the dappled_forest_biome feature, which depends on poplar_trees and red_shrub. It adds
 * no static content and declares only data-driven worldgen. declareData feeds ported configured
 * features, placed features and biomes from a PortBundle into the data sink, plus one noise entry
 * and membership in four biome tags. The gate contract, the climate insertion and the game tests
 * all point at the same keys and tag list declared here. DappledForestBiomeGameTestLogic reads
 * these constants to check the registered result.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.biome;

import java.util.List;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_5216;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_6908;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.RegistryEntryId;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.worldgen.climate.ClimateInsertion;

public final class DappledForestBiomeRegistrar implements ContentRegistrar {
    public static final String FEATURE = "dappled_forest_biome";
    public static final class_5321<class_1959> DAPPLED_FOREST =
            class_5321.method_29179(class_7924.field_41236,
                    Constants.id("dappled_forest"));
    public static final class_5321<class_2975<?, ?>> RED_SHRUB =
            class_5321.method_29179(class_7924.field_41239,
                    Constants.id("red_shrub"));
    public static final class_5321<class_6796> BROWN_MUSHROOM_DAPPLED_FOREST =
            class_5321.method_29179(class_7924.field_41245,
                    Constants.id("brown_mushroom_dappled_forest"));
    public static final class_5321<class_6796> PATCH_RED_SHRUB =
            class_5321.method_29179(class_7924.field_41245,
                    Constants.id("patch_red_shrub"));
    public static final class_5321<class_5216.class_5487> SMALL_PATCH =
            class_5321.method_29179(class_7924.field_41244,
                    Constants.id("small_patch"));
    /**
     * Built with class_2960.method_60656, the same factory used for vanilla ids elsewhere in this
     * package, and not with the mod's Constants.id.
     */
    public static final class_6862<class_1959>
            SPAWNS_COLD_VARIANT_FARM_ANIMALS = class_6862.method_40092(
                    class_7924.field_41236,
                    class_2960.method_60656("spawns_cold_variant_farm_animals"));

    /**
     * One list feeds the gate contract's mirrored tags and the tag declarations in declareData,
     * and the same four tags are asserted by biomeContract, so all three stay in step when this
     * list changes.
     */
    private static final List<class_6862<class_1959>> BIOME_TAGS = List.of(
            class_6908.field_37393, class_6908.field_36517,
            SPAWNS_COLD_VARIANT_FARM_ANIMALS, class_6908.field_47213);

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature
                .builder(FEATURE, GameDrop.WILDERNESS_BOUND,
                        FeatureCategory.WORLDGEN)
                .requires("poplar_trees", "red_shrub")
                .description("Backports the Dappled Forest biome and "
                        + "its Overworld generation.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The five dynamic registry entries match the key constants above. The behavior test names
        // must match the descriptor names in DappledForestBiomeGameTestLogic.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.GENERATION)
                .dynamicRegistryEntry(
                        new RegistryEntryId(class_7924.field_41239,
                                RED_SHRUB.method_29177()),
                        new RegistryEntryId(class_7924.field_41245,
                                BROWN_MUSHROOM_DAPPLED_FOREST.method_29177()),
                        new RegistryEntryId(class_7924.field_41245,
                                PATCH_RED_SHRUB.method_29177()),
                        new RegistryEntryId(class_7924.field_41236,
                                DAPPLED_FOREST.method_29177()),
                        new RegistryEntryId(class_7924.field_41244,
                                SMALL_PATCH.method_29177()))
                .vanillaMirroredTag(
                        BIOME_TAGS.toArray(class_6862[]::new))
                .behaviorTest("dappled_forest_climate_active",
                        "dappled_forest_climate_inert")
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {}

    @Override
    public void declareData(DataFragmentSink sink) {
        // Each payload is passed as a lambda, so bundle.payload runs only when the sink invokes
        // the supplier, not while the entries are being declared.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry :
                bundle.entriesFor(PortBundle.Family.CONFIGURED_FEATURE)) {
            sink.portedConfiguredFeature(entry.owner(), entry.targetId(),
                    () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry :
                bundle.entriesFor(PortBundle.Family.PLACED_FEATURE)) {
            sink.portedPlacedFeature(entry.owner(), entry.targetId(),
                    () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.BIOME)) {
            sink.portedBiome(entry.owner(), entry.targetId(),
                    () -> bundle.payload(entry));
        }
        // The noise entry is passed as a method reference to smallPatchNoise rather than as a
        // value that is already built.
        sink.dynamicRegistryEntry(FEATURE, class_7924.field_41244,
                SMALL_PATCH.method_29177(),
                class_5216.class_5487.field_35424,
                DappledForestBiomeRegistrar::smallPatchNoise);
        for (class_6862<class_1959> tag : BIOME_TAGS) {
            sink.tag(FEATURE, tag, DAPPLED_FOREST.method_29177());
        }
    }

    @Override
    public List<ClimateInsertion> climateInsertions() {
        // Unlike the insertion built in the climate test, this one also carries
        // DappledForestClimate.presets().
        return List.of(new ClimateInsertion(
                Constants.id("dappled_forest"), FEATURE,
                DappledForestClimate.replacements(), List.of(),
                DappledForestClimate.presets()));
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return DappledForestBiomeGameTestLogic.descriptors();
    }

    /**
     * Builds the noise parameters from -3, 3.0 and an empty double array. The method is public and
     * static so that it can serve as the method reference passed in declareData.
     */
    public static class_5216.class_5487 smallPatchNoise() {
        return new class_5216.class_5487(-3, 3.0D, new double[0]);
    }
}
