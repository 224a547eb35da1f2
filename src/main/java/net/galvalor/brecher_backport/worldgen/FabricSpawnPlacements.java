package net.galvalor.brecher_backport.worldgen;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1317;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.worldgen.SpawnPlacementDeclaration;
import net.galvalor.brecher_backport.feature.FeatureState;

/**
 * Applies the declared spawn placements of enabled features through the vanilla spawn
 * placement registry. An unregistered identifier is a declaration/registry mismatch and fails
 * loudly instead of vanishing.
 */
public final class FabricSpawnPlacements {
    private FabricSpawnPlacements() {}

    public static void register(ContentCatalog catalog, FeatureState state) {
        for (SpawnPlacementDeclaration declaration : catalog.spawnPlacements()) {
            // Disabled features are skipped before the lookup, so their entity types need not be
            // registered.
            if (!state.isEnabled(declaration.owningFeatureId())) {
                continue;
            }
            class_1299<?> rawType = class_7923.field_41177
                    .method_17966(declaration.entityTypeId())
                    .orElseThrow(() -> new IllegalStateException("declared spawn placement "
                            + declaration.placementId() + " names unregistered entity type "
                            + declaration.entityTypeId()));
            if (rawType == class_1299.field_6048) {
                // This entity type is skipped.
                continue;
            }
            registerUnchecked(declaration, rawType);
        }
    }

    // The registry lookup yields a wildcard entity type, which no typed register call accepts,
    // so it is cast to a mob entity type.
    @SuppressWarnings("unchecked")
    private static void registerUnchecked(SpawnPlacementDeclaration declaration, class_1299<?> rawType) {
        // Generics are erased, so this cast never fails at runtime; a non-mob type is not caught
        // here.
        class_1299<class_1308> type = (class_1299<class_1308>) rawType;
        // The first argument, the entity type, is dropped; the declared rule only sees level,
        // reason, position and random.
        class_1317.method_20637(type, declaration.placement(), declaration.heightmap(),
                (ignored, level, reason, pos, random) -> declaration.rule().test(level, reason, pos, random));
    }
}
