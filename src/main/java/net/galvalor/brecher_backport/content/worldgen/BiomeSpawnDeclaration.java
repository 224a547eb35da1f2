/*
 * Immutable description of one spawn entry added to a set of biomes: entity type id, spawn
 * category, weight and minimum and maximum counts. It is owned by one feature id and can be gated
 * on further feature ids. The compact constructor validates and normalizes every component.
 * requiring derives a copy with more required ids, and isEnabled and conditionFeatureIds expose
 * the owner plus those requirements as the conditions for the spawn.
 */
package net.galvalor.brecher_backport.content.worldgen;

import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.class_1311;
import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public record BiomeSpawnDeclaration(
        String owningFeatureId,
        class_2960 modifierId,
        List<class_5321<class_1959>> biomes,
        class_1311 category,
        class_2960 entityTypeId,
        int weight,
        int minCount,
        int maxCount,
        List<String> requiredFeatureIds) {
    /**
     * Shorthand for a spawn with no extra required features. It delegates to the canonical
     * constructor, so all validation still runs.
     */
    public BiomeSpawnDeclaration(
            String owningFeatureId,
            class_2960 modifierId,
            List<class_5321<class_1959>> biomes,
            class_1311 category,
            class_2960 entityTypeId,
            int weight,
            int minCount,
            int maxCount) {
        this(owningFeatureId, modifierId, biomes, category, entityTypeId, weight, minCount, maxCount, List.of());
    }

    public BiomeSpawnDeclaration {
        Objects.requireNonNull(owningFeatureId, "owningFeatureId");
        Objects.requireNonNull(modifierId, "modifierId");
        Objects.requireNonNull(requiredFeatureIds, "requiredFeatureIds");
        // Each id must be a lowercase letter followed by lowercase letters, digits or underscores:
        // "abc_1" passes, while "Abc" and "1abc" fail. A null element is reported through this
        // exception rather than a NullPointerException.
        for (String feature : requiredFeatureIds) {
            if (feature == null || !feature.matches("[a-z][a-z0-9_]*")) {
                throw new IllegalArgumentException("Invalid required spawn feature id: " + feature);
            }
        }
        // Drops the owner id, which isEnabled tests on its own, then removes repeats and sorts.
        // For example, ["b", owner, "a", "b"] becomes ["a", "b"]. owningFeatureId was already
        // null-checked, so equals is safe to call on each id.
        requiredFeatureIds = requiredFeatureIds.stream()
                .filter(id -> !id.equals(owningFeatureId))
                .distinct()
                .sorted()
                .toList();
        Objects.requireNonNull(category, "category");
        Objects.requireNonNull(entityTypeId, "entityTypeId");
        if (!modifierId.method_12836().equals("brecher_backport")) {
            throw new IllegalArgumentException(
                    "Biome spawn modifier " + modifierId + " for feature '" + owningFeatureId
                            + "' must use namespace brecher_backport");
        }
        // Applies the same sort-then-dedupe as BiomeModificationDeclaration.sortedDistinct,
        // written inline. Keys are ordered by id string and later equal keys are dropped.
        biomes = new LinkedHashSet<>(Objects.requireNonNull(biomes, "biomes").stream()
                        .sorted(Comparator.comparing(key -> key.method_29177().toString()))
                        .toList())
                .stream()
                .toList();
        if (biomes.isEmpty()) {
            throw new IllegalArgumentException(
                    "Biome spawn modifier " + modifierId + " for feature '" + owningFeatureId + "' has no biomes");
        }
        for (class_5321<class_1959> biome : biomes) {
            if (!biome.method_31163(class_7924.field_41236)) {
                throw new IllegalArgumentException(
                        "Biome spawn modifier " + modifierId + " contains non-biome key " + biome);
            }
        }
        // Weight and minimum must be at least 1, and the maximum may equal the minimum but not
        // fall below it. Weight 5 with min 1 and max 1 passes, while min 2 with max 1 fails.
        if (weight <= 0 || minCount <= 0 || maxCount < minCount) {
            throw new IllegalArgumentException("Invalid spawn weights/counts for " + modifierId + ": weight=" + weight
                    + ", min=" + minCount + ", max=" + maxCount);
        }
        // Entries in category field_17715 are refused; the message calls this category MISC.
        if (category == class_1311.field_17715) {
            throw new IllegalArgumentException("Biome spawn modifier " + modifierId + " cannot add a MISC entity spawn");
        }
    }

    /**
     * Returns a new declaration whose required ids are the current ones followed by features.
     * Going through the canonical constructor re-validates each id, drops the owner and repeats,
     * and re-sorts, so chained calls give the same result in any order. A null varargs array
     * throws.
     */
    public BiomeSpawnDeclaration requiring(String... features) {
        return new BiomeSpawnDeclaration(
                owningFeatureId,
                modifierId,
                biomes,
                category,
                entityTypeId,
                weight,
                minCount,
                maxCount,
                Stream.concat(requiredFeatureIds.stream(), Arrays.stream(features))
                        .toList());
    }

    /**
     * True only when the owner and every required id pass the predicate. With no requirements,
     * only the owner is tested.
     */
    public boolean isEnabled(Predicate<String> enabled) {
        return enabled.test(owningFeatureId)
                && requiredFeatureIds.stream().allMatch(enabled);
    }

    /**
     * Puts the owning id first, then the sorted requirements. The owner was filtered out of
     * requiredFeatureIds, so it appears exactly once.
     */
    public List<String> conditionFeatureIds() {
        return Stream.concat(Stream.of(owningFeatureId), requiredFeatureIds.stream()).toList();
    }
}
