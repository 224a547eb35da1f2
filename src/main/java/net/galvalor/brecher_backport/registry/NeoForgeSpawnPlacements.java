/*
 * Installs spawn placement rules from the shared content catalog when NeoForge raises its
 * spawn-placement registration event. register skips declarations whose owning feature is disabled
 * and resolves each remaining entity type id against the built-in entity type registry.
 * registerUnchecked then hands the declaration's placement, heightmap and rule to the event with
 * the REPLACE operation.
 */
package net.galvalor.brecher_backport.registry;

import net.minecraft.class_7923;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.worldgen.SpawnPlacementDeclaration;

/**
 * NeoForge spawn placement registration for declared content.
 */
public final class NeoForgeSpawnPlacements {
    private NeoForgeSpawnPlacements() {
    }

    /**
     * Registers each enabled feature's declared spawn placement, replacing any existing one.
     */
    public static void register(RegisterSpawnPlacementsEvent event) {
        for (var declaration : ContentBootstrap.catalog().spawnPlacements()) {
            // Skip placements owned by disabled features.
            if (!CommonInit.features().isEnabled(declaration.owningFeatureId())) {
                continue;
            }
            // An id that resolves to no entity type stops registration with an exception naming
            // both the placement and the missing type, rather than skipping that declaration.
            class_1299<?> rawType = class_7923.field_41177
                    .method_17966(declaration.entityTypeId())
                    .orElseThrow(() -> new IllegalStateException(
                            "declared spawn placement " + declaration.placementId()
                                    + " names unregistered entity type "
                                    + declaration.entityTypeId()));
            registerUnchecked(event, declaration, rawType);
        }
    }

    @SuppressWarnings("unchecked")
    private static void registerUnchecked(
            RegisterSpawnPlacementsEvent event,
            SpawnPlacementDeclaration declaration,
            class_1299<?> rawType) {
        // Declared spawn placements are assumed to name mob entity types.
        var mobType = (class_1299<class_1308>) rawType;
        // The adapter ignores the entity type argument NeoForge passes and forwards the level,
        // reason, position and random to the declaration's rule. REPLACE overrides any placement
        // already set for the type.
        event.register(
                mobType,
                declaration.placement(),
                declaration.heightmap(),
                (ignored, level, reason, pos, random) ->
                        declaration.rule().test(level, reason, pos, random),
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }
}
