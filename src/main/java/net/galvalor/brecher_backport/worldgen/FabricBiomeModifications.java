/*
 * Registers Fabric biome modifications for every declared biome edit and biome spawn in the
 * catalog. Each declaration gets its own modification keyed by its modifier id, with a selector
 * that matches its biome keys and asks the feature state at selection time, not at registration.
 * Feature edits run in the additions or removals phase by kind, and apply then adds or removes
 * each placed feature. Spawn entity types are resolved eagerly, so a bad id fails here.
 */
package net.galvalor.brecher_backport.worldgen;

import java.util.Objects;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeModification;
import net.fabricmc.fabric.api.biome.v1.BiomeModificationContext;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.minecraft.class_1299;
import net.minecraft.class_5321;
import net.minecraft.class_5483;
import net.minecraft.class_6796;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.worldgen.BiomeModificationDeclaration;
import net.galvalor.brecher_backport.content.worldgen.BiomeSpawnDeclaration;
import net.galvalor.brecher_backport.feature.FeatureState;

/**
 * Turns {@link BiomeModificationDeclaration}s and {@link BiomeSpawnDeclaration}s into Fabric
 * biome modifications. Every selector re-checks the owning feature's {@code isEnabled} state,
 * so a registered modifier only applies while its feature is on.
 */
public final class FabricBiomeModifications {
    private FabricBiomeModifications() {}

    public static void register(ContentCatalog catalog, FeatureState state) {
        // Checked up front because both are captured by lambdas that Fabric runs later, where a
        // null would surface far from this call.
        Objects.requireNonNull(catalog, "catalog");
        Objects.requireNonNull(state, "state");

        for (BiomeModificationDeclaration declaration : catalog.biomeModifications()) {
            BiomeModification modification = BiomeModifications.create(declaration.modifierId());
            // The enabled check sits inside the lambda, so a feature turned off after registration
            // stops matching biomes even though its modification stays registered.
            Predicate<BiomeSelectionContext> selector = BiomeSelectors.includeByKey(declaration.biomes())
                    .and(context -> state.isEnabled(declaration.owningFeatureId()));
            // Any kind other than ADD lands in the removals phase; apply makes the same ADD test,
            // so phase and operation always agree.
            ModificationPhase phase = declaration.kind() == BiomeModificationDeclaration.Kind.ADD
                    ? ModificationPhase.ADDITIONS
                    : ModificationPhase.REMOVALS;
            modification.add(phase, selector, context ->
                    apply(declaration, context.getGenerationSettings()));
        }

        for (BiomeSpawnDeclaration spawn : catalog.biomeSpawns()) {
            // Looked up once, outside the modifier, so an unregistered id throws now and names
            // both the modifier id and the entity type id.
            class_1299<?> entityType = class_7923.field_41177
                    .method_17966(spawn.entityTypeId())
                    .orElseThrow(() -> new IllegalStateException("declared biome spawn "
                            + spawn.modifierId() + " names unregistered entity type "
                            + spawn.entityTypeId()));
            BiomeModification modification = BiomeModifications.create(spawn.modifierId());
            // The declaration receives the state's check as a function and decides itself which
            // feature ids must be on.
            Predicate<BiomeSelectionContext> selector = BiomeSelectors.includeByKey(spawn.biomes())
                    .and(context -> spawn.isEnabled(state::isEnabled));
            modification.add(ModificationPhase.ADDITIONS, selector, context ->
                    context.getSpawnSettings().addSpawn(spawn.category(),
                            new class_5483.class_1964(entityType,
                                    spawn.weight(), spawn.minCount(), spawn.maxCount())));
        }
    }

    /**
     * Uses the declaration's single generation step for every listed feature key; an empty feature
     * list leaves the biome unchanged.
     */
    private static void apply(BiomeModificationDeclaration declaration,
                              BiomeModificationContext.GenerationSettingsContext generation) {
        for (class_5321<class_6796> feature : declaration.features()) {
            if (declaration.kind() == BiomeModificationDeclaration.Kind.ADD) {
                generation.addFeature(declaration.step(), feature);
            } else {
                generation.removeFeature(declaration.step(), feature);
            }
        }
    }
}
