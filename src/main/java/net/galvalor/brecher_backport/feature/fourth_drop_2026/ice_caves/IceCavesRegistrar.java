/*
 * Declares the Ice Caves backport to the content framework: two features, where Adventuring Time
 * support requires the biome feature, a gate contract for each, a state schema, data fragments,
 * one climate insertion and the game-test list. The ICE_CAVES and ICE_CAVE_GRADIENT keys are
 * shared by the spawn, surface-rule, tag and villager-type classes and reused here, so every
 * declaration names the same ids. declareData and stateSchemaDeclarations both load the port
 * bundle from registrarId() and namespace(), so changing the returned id changes which bundle is
 * read. declareContent adds nothing.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1959;
import net.minecraft.class_5216;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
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

/** Drop-4 Ice Caves backport declarations. */
public final class IceCavesRegistrar implements ContentRegistrar {
    /**
     * Owning feature id for every data fragment declared here and in IceCavesTags, and the id that
     * spawn and surface-rule gating check.
     */
    public static final String FEATURE = "ice_caves_biome";
    public static final String ADVENTURING_TIME = "adventuring_time_ice_caves";
    /**
     * Both keys are built with Constants.id, and their ids are repeated as dynamic registry
     * entries in the gate contract and in declareData, so renaming one must keep all uses in step.
     */
    public static final class_5321<class_1959> ICE_CAVES = class_5321.method_29179(
            class_7924.field_41236,
            Constants.id("ice_caves"));
    public static final class_5321<class_5216.class_5487>
            ICE_CAVE_GRADIENT = class_5321.method_29179(
            class_7924.field_41244,
            Constants.id("ice_cave_gradient"));

    @Override
    public String registrarId() {
        return "ice_caves";
    }

    @Override
    public List<BackportFeature> features() {
        // FEATURE depends on three other feature ids, and ADVENTURING_TIME depends on FEATURE, so
        // disabling the biome also removes Adventuring Time support.
        return List.of(
                BackportFeature.builder(FEATURE, GameDrop.FOURTH_DROP_2026,
                                FeatureCategory.WORLDGEN)
                        .requires("icicle", "ice_crystal", "brittle_ice")
                        .description("Backports Ice Caves, their climate, formations and ore graph.")
                        .build(),
                BackportFeature.builder(ADVENTURING_TIME, GameDrop.FOURTH_DROP_2026,
                                FeatureCategory.MECHANICS)
                        .requires(FEATURE)
                        .description("Adds Ice Caves to Adventuring Time.")
                        .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // The biome contract mirrors every BIOME_TAGS entry plus the two block tags and names both
        // dynamic registry entries; the Adventuring Time contract carries only the DISCOVERY
        // policy, which is given a justification string.
        return List.of(
                GateContract.builder(FEATURE)
                        .policy(GatePolicy.GENERATION, GatePolicy.ACTIVE_MECHANICS)
                        .vanillaMirroredTag(IceCavesTags.BIOME_TAGS.toArray(
                                class_6862[]::new))
                        .vanillaMirroredTag(IceCavesTags.LARGE_ICICLE,
                                IceCavesTags.CREVASSE)
                        .behaviorTest("ice_caves_villager_type")
                        .dynamicRegistryEntry(
                                new RegistryEntryId(class_7924.field_41236,
                                        ICE_CAVES.method_29177()),
                                new RegistryEntryId(class_7924.field_41244,
                                        ICE_CAVE_GRADIENT.method_29177()))
                        .build(),
                GateContract.builder(ADVENTURING_TIME)
                        .policy(GatePolicy.DISCOVERY)
                        .justify(GatePolicy.DISCOVERY,
                                "Transactional runtime biome criterion patch.")
                        .build());
    }

    @Override
    public List<String> stateSchemaDeclarations() {
        // The schema is derived from the loaded bundle, so it tracks whatever graph that bundle
        // holds.
        return List.of(IceCavesGraphDigest.schema(PortBundle.load(registrarId(),
                namespace())));
    }

    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // The supplier builds the gradient value only when the sink asks for it, with the literal
        // arguments shown and a two-element array.
        sink.dynamicRegistryEntry(FEATURE, class_7924.field_41244,
                ICE_CAVE_GRADIENT.method_29177(), class_5216.class_5487.field_35424,
                () -> new class_5216.class_5487(-4, 1.0d,
                        new double[]{0.0d, 1.0d}));
        IceCavesTags.declare(sink);
        // The bundle is loaded again here; each loop's supplier captures the bundle and entry, so
        // payloads are read lazily per target id, in family order: configured features, placed
        // features, then biomes.
        var bundle = PortBundle.load(registrarId(), namespace());
        for (var entry : bundle.entriesFor(PortBundle.Family.CONFIGURED_FEATURE))
            sink.portedConfiguredFeature(FEATURE, entry.targetId(),
                    () -> bundle.payload(entry));
        for (var entry : bundle.entriesFor(PortBundle.Family.PLACED_FEATURE))
            sink.portedPlacedFeature(FEATURE, entry.targetId(),
                    () -> bundle.payload(entry));
        for (var entry : bundle.entriesFor(PortBundle.Family.BIOME))
            sink.portedBiome(FEATURE, entry.targetId(), () -> bundle.payload(entry));
        sink.lang("biome.brecher_backport.ice_caves", "Ice Caves");
    }

    @Override
    public List<ClimateInsertion> climateInsertions() {
        return List.of(IceCavesClimate.insertion());
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        // Collected in a mutable list in a fixed order (core, ore, formation, integration), then
        // returned as an unmodifiable copy.
        var tests = new ArrayList<GameTestDescriptor>(IceCavesGameTestLogic.descriptors());
        tests.add(IceCavesOreGameTestLogic.descriptor());
        tests.addAll(IceCavesFormationGameTestLogic.descriptors());
        tests.addAll(IceCavesIntegrationGameTestLogic.descriptors());
        return List.copyOf(tests);
    }
}
