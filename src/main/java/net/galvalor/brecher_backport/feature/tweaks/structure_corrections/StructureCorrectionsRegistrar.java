/*
 * Declares the woodland_mansion_room_b5 structure feature under a registrar named
 * structure_corrections. It pairs the feature with a GENERATION gate contract, adds no registry
 * content, and takes its game tests from WoodlandMansionRoomGameTestLogic.
 */
package net.galvalor.brecher_backport.feature.tweaks.structure_corrections;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Registrar for structure correction tweaks. */
public final class StructureCorrectionsRegistrar implements ContentRegistrar {
    /**
     * Feature and gate id, also read by WoodlandMansionRoomChoice and the game tests to ask
     * whether the feature is enabled. It differs from the registrar id returned below.
     */
    public static final String WOODLAND_MANSION_ROOM_B5 = "woodland_mansion_room_b5";

    @Override
    public String registrarId() {
        return "structure_corrections";
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(WOODLAND_MANSION_ROOM_B5, GameDrop.CHASE_THE_SKIES,
                        FeatureCategory.STRUCTURES)
                .description("Allows Woodland Mansions to select the existing 1x1_b5 second-floor room.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // Keyed by the same id as the feature, so the GENERATION policy applies to it. The
        // justification states that the change is one mixin bound, not a data-driven worldgen
        // surface.
        return List.of(GateContract.builder(WOODLAND_MANSION_ROOM_B5)
                .policy(GatePolicy.GENERATION)
                .justify(GatePolicy.GENERATION, "A gated mixin changes one vanilla mansion room-selection bound; it does "
                        + "not declare a data-driven worldgen surface.")
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) { /* Uses the vanilla template registry. */ }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return WoodlandMansionRoomGameTestLogic.descriptors();
    }
}
