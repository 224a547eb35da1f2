/*
 * Registers the cold sulfur cube archetype as a fourth 2026 drop feature that depends on the
 * sulfur_cube feature and adds no registry content. Its identity lives only in data: a COLD tag
 * holding blue_ice, which is then tied into the shared swallowable tag. The gate contract pairs
 * COLD with that swallowable tag and names the behaviour test. The game tests themselves come from
 * ColdSulfurCubeGameTestLogic.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.cold_sulfur_cube;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCubeTags;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Declares the blue-ice Cold sulfur cube archetype. */
public final class ColdSulfurCubeRegistrar implements ContentRegistrar {
    public static final String FEATURE = "sulfur_cube_cold_archetype";

    /**
     * Tag key with path sulfur_cube_archetype/cold; declareData fills it and gateContracts mirrors
     * it against the swallowable tag.
     */
    public static final class_6862<class_1792> COLD =
            class_6862.method_40092(class_7924.field_41197, class_2960.method_60656("sulfur_cube_archetype/cold"));

    @Override
    public String registrarId() {
        return "cold_sulfur_cube";
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.FOURTH_DROP_2026, FeatureCategory.MOBS)
                .requires("sulfur_cube")
                .description("Blue-ice Sulfur Cubes sink and freeze source water beneath them.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .vanillaMirroredTag(COLD, SulfurCubeTags.SWALLOWABLE)
                .behaviorTest("sulfur_cube_cold_contract")
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // Archetype identity is declared as data only.
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // Both data entries are filed under FEATURE, so they belong to this feature's data; the
        // second call ties COLD into the swallowable tag.
        sink.tag(FEATURE, COLD, class_2960.method_60656("blue_ice"));
        sink.tagReference(FEATURE, SulfurCubeTags.SWALLOWABLE, COLD);
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return ColdSulfurCubeGameTestLogic.descriptors();
    }

    public static boolean enabled() {
        return enabled(FeatureStateAccess.effective());
    }

    public static boolean enabled(FeatureState state) {
        // Both flags must be on, matching the requires("sulfur_cube") dependency in features(); if
        // either one is off, the archetype counts as disabled.
        return state.isEnabled(FEATURE) && state.isEnabled("sulfur_cube");
    }
}
