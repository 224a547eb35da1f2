/*
 * Immutable description of one biome modifier that adds or removes placed features in a set of
 * biomes at one generation step, tied to the id of the feature that owns it. The compact
 * constructor rejects nulls and requires the modifier id's namespace to be brecher_backport. It
 * rewrites both key lists through sortedDistinct and rejects an empty list or a key from the wrong
 * registry. Because the lists are normalized, two declarations that differ only in key order or
 * repeats compare equal.
 */
package net.galvalor.brecher_backport.content.worldgen;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1959;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_7924;

public record BiomeModificationDeclaration(
        String owningFeatureId,
        class_2960 modifierId,
        Kind kind,
        class_2893.class_2895 step,
        List<class_5321<class_1959>> biomes,
        List<class_5321<class_6796>> features) {
    public enum Kind {
        ADD,
        REMOVE
    }

    public BiomeModificationDeclaration {
        Objects.requireNonNull(owningFeatureId, "owningFeatureId");
        Objects.requireNonNull(modifierId, "modifierId");
        Objects.requireNonNull(kind, "kind");
        Objects.requireNonNull(step, "step");
        // The namespace check runs before the lists are touched, and the message names the owning
        // feature so a bad declaration can be traced to it.
        if (!modifierId.method_12836().equals("brecher_backport")) {
            throw new IllegalArgumentException(
                    "Biome modifier " + modifierId + " for feature '" + owningFeatureId
                            + "' must use namespace brecher_backport");
        }
        // Reassigning the parameters in a compact constructor stores the normalized lists in the
        // record fields. A null list fails here, with the parameter name as its message.
        biomes = sortedDistinct(Objects.requireNonNull(biomes, "biomes"));
        features = sortedDistinct(Objects.requireNonNull(features, "features"));
        // Emptiness is tested after deduplication, but deduplication only removes repeats, so a
        // non-empty input stays non-empty.
        if (biomes.isEmpty()) {
            throw new IllegalArgumentException(
                    "Biome modifier " + modifierId + " for feature '" + owningFeatureId + "' has no biomes");
        }
        if (features.isEmpty()) {
            throw new IllegalArgumentException(
                    "Biome modifier " + modifierId + " for feature '" + owningFeatureId + "' has no placed features");
        }
        // Generic key types are not checked at run time, so each key's registry is tested
        // explicitly, and the first key outside field_41236 aborts construction.
        for (class_5321<class_1959> biome : biomes) {
            if (!biome.method_31163(class_7924.field_41236)) {
                throw new IllegalArgumentException(
                        "Biome modifier " + modifierId + " contains non-biome key " + biome);
            }
        }
        for (class_5321<class_6796> feature : features) {
            if (!feature.method_31163(class_7924.field_41245)) {
                throw new IllegalArgumentException(
                        "Biome modifier " + modifierId + " contains non-placed-feature key " + feature);
            }
        }
    }

    /**
     * Sorts keys by the string form of their id, then passes them through a LinkedHashSet, which
     * drops later equal keys but keeps the sorted order, and returns an unmodifiable list. For
     * example, ids [b, a, b] become [a, b].
     */
    private static <T> List<class_5321<T>> sortedDistinct(List<class_5321<T>> keys) {
        return new LinkedHashSet<>(keys.stream()
                        .sorted(Comparator.comparing(key -> key.method_29177().toString()))
                        .toList())
                .stream()
                .toList();
    }
}
