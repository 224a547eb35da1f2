/*
 * Declares the ice-cave worldgen content to the content system. It supplies capability ids, schema
 * strings naming each configuration's fields, three feature factories under
 * class_7924.field_41267, and tag entries tied to the ore and crevasse capabilities. It returns no
 * backport features and no gate contracts.
 */
package net.galvalor.brecher_backport.content.worldgen.ice_caves;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.registry.ModContent;

public final class IceCavesWorldgenRegistrar implements ContentRegistrar {
    public static final String CREVASSE = "crevasse_feature";
    public static final String LARGE = "large_speleothem_feature";
    public static final String ORE = "positional_ore_rules";
    /**
     * CLIMATE is advertised in capabilities() and has a schema entry, but declareContent registers
     * no feature for it.
     */
    public static final String CLIMATE = "climate_point_rewrite";
    public static final String CLIMATE_SCHEMA = "climate_point_rewrite:v1:insertion_id,owner,source_point,target_point,expected_biome;exact;idempotent";

    /**
     * One holder per feature factory, passed to addCapability together with that factory.
     */
    public static final ModContent.Holder<class_3031<?>> CREVASSE_TYPE = new ModContent.Holder<>("CREVASSE");
    public static final ModContent.Holder<class_3031<?>> LARGE_TYPE = new ModContent.Holder<>("LARGE_SPELEOTHEM");
    public static final ModContent.Holder<class_3031<?>> ORE_TYPE = new ModContent.Holder<>("POSITIONAL_ORE");

    @Override
    public String registrarId() {
        return "ice_caves_worldgen";
    }

    @Override
    public List<BackportFeature> features() {
        return List.of();
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of();
    }

    @Override
    public List<String> capabilities() {
        return List.of(CREVASSE, LARGE, ORE, CLIMATE);
    }

    /**
     * The crevasse and large_speleothem strings list the codec field names in codec order, with
     * the single optional default (30) written inline. When either configuration codec gains or
     * renames a field, the matching string here must be edited by hand.
     */
    @Override
    public List<String> stateSchemaDeclarations() {
        return List.of(CLIMATE_SCHEMA,
                "crevasse:v1:max_width,max_length,min_footprint,cursor_surface_search_range,column_surface_search_range,twistiness,tapering,turn_factor,carve_depth,fill_depth,surface_block,fill_block,carvable_blocks,acceptable_barrier",
                "large_speleothem:v1:base_block,replaceable_blocks,floor_to_ceiling_search_range=30,column_radius,height_scale,max_column_radius_to_cave_height_ratio,stalactite_bluntness,stalagmite_bluntness,wind_speed,min_radius_for_wind,min_bluntness_for_wind",
                "positional_ore:v1:targets(target(predicate_type,tag,block,min_inclusive,max_inclusive,rules,rule),state),size,discard_chance_on_air_exposure;terminal_local_discriminators",
                "speleothem_cluster:placement_options=(floor_and_ceiling,none,true);supplied_fields_required;available_height_limit=snapshot8");
    }

    /**
     * Each call pairs a registry path with a capability id, a factory and a holder. All three
     * feature types go under the same class_7924.field_41267 key.
     */
    @Override
    public void declareContent(ContentSink sink) {
        sink.addCapability(class_7924.field_41267, "crevasse", CREVASSE, CrevasseFeature::new, CREVASSE_TYPE);
        sink.addCapability(class_7924.field_41267, "large_speleothem", LARGE, LargeSpeleothemFeature::new, LARGE_TYPE);
        sink.addCapability(class_7924.field_41267, "positional_ore", ORE, PositionalOreFeature::new, ORE_TYPE);
    }

    /**
     * The ore capability gets four tag entries built with class_2960.method_60656, two of them
     * under ICE_ORE. FLUID_BARRIER under the crevasse capability gets one entry for each id in
     * IceCavesWorldgenTags.FLUID_BARRIERS.
     */
    @Override
    public void declareData(DataFragmentSink sink) {
        sink.capabilityTag(ORE, IceCavesWorldgenTags.DEEPSLATE, class_2960.method_60656("deepslate"));
        sink.capabilityTag(ORE, IceCavesWorldgenTags.HEIGHT_SPECIFIC, class_2960.method_60656("tuff"));
        sink.capabilityTag(ORE, IceCavesWorldgenTags.ICE_ORE, class_2960.method_60656("calcite"));
        sink.capabilityTag(ORE, IceCavesWorldgenTags.ICE_ORE, class_2960.method_60656("packed_ice"));
        for (class_2960 barrier : IceCavesWorldgenTags.FLUID_BARRIERS) sink.capabilityTag(CREVASSE, IceCavesWorldgenTags.FLUID_BARRIER, barrier);
    }
}
