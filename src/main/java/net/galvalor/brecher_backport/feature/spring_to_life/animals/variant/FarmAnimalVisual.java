/*
 * Precomputes one visual entry for each species and variant pair, choosing a model kind and a
 * texture path, and answers lookups from that fixed list. buildAll runs once during class
 * initialization. get scans the list linearly. Every pair of enum values is generated, so only a
 * null species or variant leaves no match, and orElseThrow then throws NoSuchElementException.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.variant;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;

/** Declarative texture/model matrix for all nine cow, pig, and chicken cells. */
public record FarmAnimalVisual(
        FarmAnimalSpecies species,
        FarmAnimalVariant variant,
        FarmAnimalModelKind model,
        class_2960 texture) {
    private static final List<FarmAnimalVisual> ALL = buildAll();

    public static List<FarmAnimalVisual> all() {
        return ALL;
    }

    public static FarmAnimalVisual get(
            FarmAnimalSpecies species,
            FarmAnimalVariant variant) {
        return ALL.stream()
                .filter(visual -> visual.species == species
                        && visual.variant == variant)
                .findFirst()
                .orElseThrow();
    }

    private static List<FarmAnimalVisual> buildAll() {
        List<FarmAnimalVisual> visuals = new ArrayList<>(9);
        for (FarmAnimalSpecies species : FarmAnimalSpecies.values()) {
            for (FarmAnimalVariant variant : FarmAnimalVariant.values()) {
                // Only cows have a separate warm model. A warm pig or chicken uses the NORMAL
                // model and differs only by texture.
                FarmAnimalModelKind model =
                        switch (species) {
                            case COW -> switch (variant) {
                                case TEMPERATE -> FarmAnimalModelKind.NORMAL;
                                case WARM -> FarmAnimalModelKind.WARM;
                                case COLD -> FarmAnimalModelKind.COLD;
                            };
                            case PIG, CHICKEN ->
                                    variant == FarmAnimalVariant.COLD
                                            ? FarmAnimalModelKind.COLD
                                            : FarmAnimalModelKind.NORMAL;
                        };
                String animal = species.serializedName();
                // For animal name a and variant name v, the path is textures/entity/a/v_a.png,
                // resolved in the mod namespace.
                String path = "textures/entity/" + animal + "/"
                        + variant.method_15434() + "_" + animal + ".png";
                visuals.add(new FarmAnimalVisual(
                        species,
                        variant,
                        model,
                        Constants.id(path)));
            }
        }
        // List.copyOf makes the cached list unmodifiable, so all() can return it directly.
        return List.copyOf(visuals);
    }
}
