/*
 * Game-test check that runs bone-meal candidate selection on the feature steps of two biomes from
 * the running level's registry. With the wildflowers flag on it expects exactly one matching
 * wildflower candidate per biome when expected is true, and none otherwise. With the flag off, no
 * wildflower candidate may appear at all. When expected, it also places the matched candidate at a
 * prepared position, then places it again over field_10340 to confirm it is refused.
 */
package net.galvalor.brecher_backport.content.worldgen.bonemeal;

import java.util.List;
import java.util.Set;

import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3218;
import net.minecraft.class_4516;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6796;
import net.minecraft.class_6885;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.spring_to_life.flora.SpringFloraContent;

public final class WildflowerBonemealGameTestLogic {
    private WildflowerBonemealGameTestLogic() {
    }

    public static void verify(class_4516 helper, boolean expected) {
        class_3218 level = helper.method_35943();
        class_2378<class_2975<?, ?>> configured = level.method_30349()
                .method_30530(class_7924.field_41239);
        class_2378<class_1959> biomes = level.method_30349().method_30530(class_7924.field_41236);
        // Both states are built from fixed sets rather than FeatureStateAccess.effective(), so the
        // result does not follow the running game's flags.
        FeatureState off = FeatureState.of(Set.of());
        FeatureState on = FeatureState.of(Set.of(BonemealFeatureSelector.WILDFLOWER_FEATURE));
        for (class_5321<class_1959> biomeKey : List.of(class_1972.field_9412, class_1972.field_34470)) {
            // field_34470 pairs with the meadow wildflower id, and the other key pairs with the
            // birch forest one.
            class_2960 id = Constants.id(biomeKey.equals(class_1972.field_34470)
                    ? "wildflowers_meadow" : "wildflowers_birch_forest");
            List<class_6885<class_6796>> graph = biomes.method_40290(biomeKey).comp_349()
                    .method_30970().method_30983();
            List<BonemealFeatureSelector.Candidate> candidates =
                    BonemealFeatureSelector.candidates(configured, graph, on);
            List<BonemealFeatureSelector.Candidate> matches = candidates.stream()
                    .filter(candidate -> candidate.id().equals(id)).toList();
            // This requires exactly one match, so a wildflower feature reached through two placed
            // features would also fail here.
            helper.method_46226(matches.size() == (expected ? 1 : 0),
                    "real biome graph wildflower candidates: " + biomeKey + " -> " + matches);
            helper.method_46226(BonemealFeatureSelector.candidates(configured, graph, off).stream()
                            .noneMatch(candidate -> BonemealFeatureSelector.WILDFLOWERS.contains(candidate.id())),
                    "disabled wildflowers leaked from a biome graph");
            // With expected false, only the two candidate checks run; matches is empty and
            // getFirst would throw on it.
            if (!expected) {
                continue;
            }
            BonemealFeatureSelector.Candidate candidate = matches.getFirst();
            helper.method_46226(BonemealFeatureSelector.legacyPlacedFeature(candidate).isPresent(),
                    "wildflowers must unwrap the origin patch exactly once");
            // The block below the origin and the origin itself are set before placing, and the
            // random is seeded with 7 so both placements use the same seed.
            class_2338 origin = helper.method_36052(new class_2338(5, 2, 5));
            level.method_8501(origin.method_10074(), class_2246.field_10219.method_9564());
            level.method_8501(origin, class_2246.field_10124.method_9564());
            helper.method_46226(BonemealFeatureSelector.place(
                            candidate, level, class_5819.method_43049(7L), origin),
                    "controlled wildflower placement failed");
            helper.method_46226(level.method_8320(origin)
                            .method_27852(SpringFloraContent.WILDFLOWERS.get()),
                    "selected flower was not placed at the bonemeal position");
            // The second placement passes only if place returns false and field_10340 is still at
            // the origin.
            level.method_8501(origin, class_2246.field_10340.method_9564());
            helper.method_46226(!BonemealFeatureSelector.place(
                            candidate, level, class_5819.method_43049(7L), origin)
                            && level.method_8320(origin).method_27852(class_2246.field_10340),
                    "nested wildflower placement lost its air predicate");
        }
    }
}
