/*
 * Immutable record pairing an entity type id with a placement, a heightmap type and a custom spawn
 * rule. It is owned by one feature and identified by a placement id in the brecher_backport
 * namespace. The constructor rejects any null component and any other namespace. placementKind
 * turns the placement object into a fixed string by comparing its identity against four known
 * constants.
 */
package net.galvalor.brecher_backport.content.worldgen;

import java.util.Objects;

import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_9168;
import net.minecraft.class_9169;

public record SpawnPlacementDeclaration(
        String owningFeatureId,
        class_2960 placementId,
        class_2960 entityTypeId,
        class_9168 placement,
        class_2902.class_2903 heightmap,
        SpawnRule rule) {
    public SpawnPlacementDeclaration {
        Objects.requireNonNull(owningFeatureId, "owningFeatureId");
        Objects.requireNonNull(placementId, "placementId");
        Objects.requireNonNull(entityTypeId, "entityTypeId");
        Objects.requireNonNull(placement, "placement");
        Objects.requireNonNull(heightmap, "heightmap");
        Objects.requireNonNull(rule, "rule");
        if (!placementId.method_12836().equals("brecher_backport")) {
            throw new IllegalArgumentException("Spawn placement " + placementId + " for feature '" + owningFeatureId
                    + "' must use namespace brecher_backport");
        }
    }

    /** Stable name of the placement type, usable in digests. */
    public String placementKind() {
        // Comparison is by reference against field_48742 through field_48745. Any other placement
        // instance throws instead of getting a name, even one that behaves the same.
        if (placement == class_9169.field_48742) {
            return "no_restrictions";
        }
        if (placement == class_9169.field_48743) {
            return "in_water";
        }
        if (placement == class_9169.field_48744) {
            return "in_lava";
        }
        if (placement == class_9169.field_48745) {
            return "on_ground";
        }
        throw new IllegalStateException("Spawn placement " + placementId
                + " uses an unknown placement type that has no stable digest name");
    }

    /**
     * The single abstract method lets a lambda or method reference supply the rule; its boolean
     * result is the rule's only output.
     */
    @FunctionalInterface
    public interface SpawnRule {
        boolean test(class_5425 world, class_3730 spawnType, class_2338 pos, class_5819 random);
    }
}
