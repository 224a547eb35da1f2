/*
 * Registers the abandoned camp feature with the content system: its feature metadata, gate
 * contract, generated data and game tests. declareData first writes one biome tag entry and one
 * camps tag entry per variant. It then loads the ported bundle for this registrar and hands each
 * entry of five families to the sink, supplying the payload lazily. declareContent adds nothing.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.abandoned_camp;

import java.util.List;

import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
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

public final class AbandonedCampRegistrar implements ContentRegistrar {
    public static final String FEATURE = "abandoned_camp";

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        // Fifteen required feature ids; "dappled_forest_biome" and "pale_garden_biome" match the
        // two variants that biome resolves under this mod's namespace. The "18" in the description
        // equals VARIANTS.size().
        return List.of(BackportFeature.builder(FEATURE, GameDrop.WILDERNESS_BOUND, FeatureCategory.STRUCTURES)
            .requires("dappled_forest_biome", "pale_garden_biome", "cushion", "straw_bed",
                "copper_chest", "copper_golem_statue", "copper_lantern", "copper_armor",
                "copper_tools", "wool_stairs_slabs", "resin_family", "bush",
                "cactus_flower", "dry_grass", "wildflowers")
            .description("Backports the 18-biome Abandoned Camp jigsaw structure family.")
            .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // One slot larger than BIOME_TAGS, and typed with a wildcard because it mixes the
        // per-variant tags with the camps tag. With 18 variants, slots 0 to 17 hold the biome tags
        // and slot 18 holds ABANDONED_CAMPS.
        var mirrored = new class_6862<?>[AbandonedCampKeys.BIOME_TAGS.size() + 1];
        for (int index = 0; index < AbandonedCampKeys.BIOME_TAGS.size(); index++) {
            mirrored[index] = AbandonedCampKeys.BIOME_TAGS.get(index);
        }
        // Filled last, at index length - 1, so the loop above never overwrites it.
        mirrored[mirrored.length - 1] = AbandonedCampKeys.ABANDONED_CAMPS;
        return List.of(GateContract.builder(FEATURE)
            .policy(GatePolicy.GENERATION, GatePolicy.NEW_ACQUISITION)
            .vanillaMirroredTag(mirrored)
            .build());
    }

    @Override
    public void declareContent(ContentSink sink) {}

    @Override
    public void declareData(DataFragmentSink sink) {
        // For each variant, one biome tag entry and one camps tag entry are added, keeping index i
        // aligned across VARIANTS, BIOME_TAGS and STRUCTURES. Declared first, as
        // each structure names its biome tag and data generation resolves only tags declared before.
        for (int index = 0; index < AbandonedCampKeys.VARIANTS.size(); index++) {
            String variant = AbandonedCampKeys.VARIANTS.get(index);
            // biome(variant) picks the namespace, so "pale_garden" is added under this mod while
            // "swamp" is added under method_60656.
            sink.tag(FEATURE, AbandonedCampKeys.BIOME_TAGS.get(index), AbandonedCampKeys.biome(variant));
            sink.tag(FEATURE, AbandonedCampKeys.ABANDONED_CAMPS,
                AbandonedCampKeys.STRUCTURES.get(index).method_29177());
        }
        // Loaded again on every call, keyed by registrarId() and namespace(), so the bundle's
        // entries are read once per declareData run.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.PLACED_FEATURE)) {
            // The lambda captures bundle and entry, so bundle.payload runs only when the sink
            // invokes the supplier, not during this loop.
            sink.portedPlacedFeature(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.TEMPLATE_POOL)) {
            sink.portedTemplatePool(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.STRUCTURE)) {
            sink.portedStructure(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.STRUCTURE_SET)) {
            sink.portedStructureSet(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        // Unlike the other four families, the target id is wrapped into a value under field_50079,
        // the same registry loot uses in AbandonedCampKeys.
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.LOOT_TABLE)) {
            sink.portedLootTable(entry.owner(),
                class_5321.method_29179(class_7924.field_50079, entry.targetId()), () -> bundle.payload(entry));
        }
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        // Descriptors come entirely from AbandonedCampGameTestLogic; this registrar adds none of
        // its own.
        return AbandonedCampGameTestLogic.descriptors();
    }
}
