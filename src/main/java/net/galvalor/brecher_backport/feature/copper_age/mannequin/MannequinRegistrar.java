/*
 * Declares the mannequin to the content system: two features, where "mannequin" requires
 * "profile_component_extension", gate contracts naming the behavior tests for each, the entity
 * type with its attributes, and data made of ported loot tables plus two lang strings. The
 * "mannequin" id from registrarId also selects the port bundle that declareData loads.
 */
package net.galvalor.brecher_backport.feature.copper_age.mannequin;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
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

/** Mannequin content, profile mechanics, descriptors, and ported loot tables. */
public final class MannequinRegistrar implements ContentRegistrar {
    /**
     * Same string as the "mannequin" feature id that MannequinPickHandler checks; declareData also
     * passes it to PortBundle.load.
     */
    @Override
    public String registrarId() {
        return "mannequin";
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(
                BackportFeature.builder("profile_component_extension",
                                GameDrop.COPPER_AGE,
                                FeatureCategory.MECHANICS)
                        .description("Adds mannequin-scoped Static/Dynamic profiles and skin patches.")
                        .build(),
                BackportFeature.builder("mannequin", GameDrop.COPPER_AGE, FeatureCategory.MOBS)
                        .requires("profile_component_extension")
                        .description("Adds the command-created player-shaped technical Mannequin.")
                        .build());
    }

    /**
     * Each contract pairs a feature id with its gate policies; the mannequin lists both
     * NEW_ACQUISITION and ACTIVE_MECHANICS and three behavior tests, while the profile extension
     * has only ACTIVE_MECHANICS, each with justification text for the code-only part.
     */
    @Override
    public List<GateContract> gateContracts() {
        return List.of(
                GateContract.builder("profile_component_extension")
                        .policy(GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest("mannequin_profile_sync")
                        .justify(GatePolicy.ACTIVE_MECHANICS,
                                "Consumer profile semantics are code-only and covered by its sync descriptor.")
                        .build(),
                GateContract.builder("mannequin")
                        .policy(GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest(
                                "mannequin_mechanics_active",
                                "mannequin_summon_inert",
                                "mannequin_persistence")
                        .justify(GatePolicy.ACTIVE_MECHANICS,
                                "Entity state and summon behavior are code-only and covered by named descriptors.")
                        .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // Registers the entity type through a supplier built on Mannequin::new with
        // class_1311.field_17715, stores it in MannequinContent.ENTITY_TYPE, and records a
        // migration target to the vanilla mannequin id.
        sink.entityType("mannequin",
                "mannequin",
                () -> class_1299.class_1300.method_5903(
                                Mannequin::new, class_1311.field_17715)
                        .method_17687(0.6F, 1.8F)
                        .method_55687(1.62F)
                        .method_27299(32)
                        .method_27300(2)
                        .method_5905("armor_stand"),
                MannequinContent.ENTITY_TYPE,
                MigrationTarget.toVanilla("minecraft:mannequin", "1.21.9"));
        // Attributes come from Mannequin::createAttributes for the same entity type.
        sink.entityAttributes(
                "mannequin",
                "mannequin",
                MannequinContent.ENTITY_TYPE,
                Mannequin::createAttributes);
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // Loads the bundle for this registrar and namespace and registers each loot-table entry
        // under a key in class_7924.field_50079; the payload is read from the bundle only when the
        // sink calls the supplier.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.LOOT_TABLE)) {
            sink.portedLootTable(
                    entry.owner(),
                    class_5321.method_29179(class_7924.field_50079, entry.targetId()),
                    () -> bundle.payload(entry));
        }
        sink.lang("entity.brecher_backport.mannequin", "Mannequin");
        // Gives DEFAULT_DESCRIPTION in MannequinPersistence its text.
        sink.lang("entity.minecraft.mannequin.label", "NPC");
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        // Test descriptors are supplied by MannequinGameTestLogic.
        return MannequinGameTestLogic.descriptors();
    }

    @Override
    public List<String> clientContentClasses() {
        // Client content is named by its fully qualified class name as a string, not referenced as
        // a class.
        return List.of("net.galvalor.brecher_backport.client.feature.copper_age.mannequin.MannequinClientContent");
    }
}
