/*
 * Chooses and places one bone-meal feature at a position. Candidates are the configured features
 * reached from the feature steps of the biome at the origin, kept when their registry entry
 * carries the can_spawn_from_bone_meal tag and consumerEnabled allows their id. One candidate is
 * picked with the given random. Known flower patches are unwrapped so only their inner placed
 * feature runs at the origin, while other candidates run their whole configured feature.
 */
package net.galvalor.brecher_backport.content.worldgen.bonemeal;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3218;
import net.minecraft.class_4638;
import net.minecraft.class_5819;
import net.minecraft.class_6796;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

public final class BonemealFeatureSelector {
    static final List<class_2960> WILDFLOWERS = List.of(Constants.id("wildflowers_birch_forest"),
            Constants.id("wildflowers_meadow"));
    static final class_2960 PALE_GARDEN_FLOWERS = Constants.id("flower_pale_garden");
    static final String WILDFLOWER_FEATURE = "wildflowers";
    static final String PALE_GARDEN_FEATURE = "eyeblossom";

    private BonemealFeatureSelector() {
    }

    public static boolean place(class_3218 level, class_5819 random, class_2338 origin) {
        List<Candidate> candidates = candidates(level, origin, FeatureStateAccess.effective());
        // Returns false both when no candidate exists and when the chosen feature fails to place.
        return choose(candidates, random).map(candidate -> place(candidate, level, random, origin)).orElse(false);
    }

    static List<Candidate> candidates(class_3218 level,
                                      class_2338 origin,
                                      FeatureState featureState) {
        class_2378<class_2975<?, ?>> registry = level.method_30349()
                .method_30530(class_7924.field_41239);
        // Only the biome at the origin itself is consulted, and its feature steps are handed to
        // the registry overload.
        return candidates(registry, level.method_23753(origin).comp_349().method_30970()
                .method_30983(), featureState);
    }

    static List<Candidate> candidates(class_2378<class_2975<?, ?>> registry,
                                      List<class_6885<class_6796>> featureSteps,
                                      FeatureState featureState) {
        List<Candidate> candidates = new ArrayList<>();
        for (class_6885<class_6796> step : featureSteps) {
            for (class_6880<class_6796> placed : step) {
                // configuredKey holds a configured feature value, not a key. It is mapped back to
                // its registry key and entry, and a feature missing from the registry is skipped
                // because both lookups are Optional. Nothing is de-duplicated, so a feature
                // reached from two placed features is added twice.
                placed.comp_349().method_39643().forEach(configuredKey ->
                        registry.method_29113(configuredKey).ifPresent(key ->
                                registry.method_40264(key).ifPresent(entry -> {
                                    if (entry.method_40220(BonemealFeatureTags.CAN_SPAWN_FROM_BONE_MEAL)
                                            && consumerEnabled(key.method_29177(), featureState)) {
                                        candidates.add(new Candidate(key.method_29177(), configuredKey));
                                    }
                                })));
            }
        }
        return List.copyOf(candidates);
    }

    /**
     * Known flower patches are unwrapped so only their inner placed feature runs at the given position.
     */
    static Optional<class_6796> legacyPlacedFeature(Candidate candidate) {
        class_2975<?, ?> configured = candidate.feature();
        // Both conditions must hold: the id is a required tag member or a wildflower id, and the
        // config is a class_4638 patch. For example, flower_pale_garden is only an optional
        // member, so it gets empty here and runs its whole configured feature.
        if ((!BonemealFeatureTags.REQUIRED_MEMBERS.contains(candidate.id())
                && !WILDFLOWERS.contains(candidate.id()))
                || !(configured.comp_333() instanceof class_4638 patch)) {
            return Optional.empty();
        }
        return Optional.of(patch.comp_155().comp_349());
    }

    static boolean place(Candidate candidate,
                         class_3218 level,
                         class_5819 random,
                         class_2338 origin) {
        Optional<class_6796> legacy = legacyPlacedFeature(candidate);
        if (legacy.isPresent()) {
            return legacy.get().method_39644(level,
                    level.method_14178().method_12129(), random, origin);
        }
        return candidate.feature().method_12862(level,
                level.method_14178().method_12129(), random, origin);
    }

    static <T> Optional<T> choose(List<T> candidates, class_5819 random) {
        // An empty list returns empty without touching the random. Otherwise the list size goes to
        // random.method_43048 and its result indexes the list.
        if (candidates.isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(candidates.get(random.method_43048(candidates.size())));
    }

    /**
     * Only the three ids in WILDFLOWERS and PALE_GARDEN_FLOWERS are gated: wildflowers_meadow
     * needs "wildflowers" and flower_pale_garden needs "eyeblossom". Any other id, such as
     * flower_plain, passes.
     */
    static boolean consumerEnabled(class_2960 id, FeatureState featureState) {
        if (WILDFLOWERS.contains(id)) {
            return featureState.isEnabled(WILDFLOWER_FEATURE);
        }
        if (id.equals(PALE_GARDEN_FLOWERS)) {
            return featureState.isEnabled(PALE_GARDEN_FEATURE);
        }
        return true;
    }

    record Candidate(class_2960 id, class_2975<?, ?> feature) {
    }
}
