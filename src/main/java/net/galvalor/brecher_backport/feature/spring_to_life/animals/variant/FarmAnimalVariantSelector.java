package net.galvalor.brecher_backport.feature.spring_to_life.animals.variant;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

/**
 * Biome-tag variant selector. A biome in both the warm and cold tags picks
 * warm or cold at random; otherwise the matching tag decides, falling back to
 * temperate.
 */
public final class FarmAnimalVariantSelector {
    /**
     * These are the two tags the registrar fills in declareData and lists as vanilla-mirrored.
     */
    public static final class_6862<class_1959> SPAWNS_COLD_VARIANT_FARM_ANIMALS =
            class_6862.method_40092(
                    class_7924.field_41236,
                    class_2960.method_60656(
                            "spawns_cold_variant_farm_animals"));
    public static final class_6862<class_1959> SPAWNS_WARM_VARIANT_FARM_ANIMALS =
            class_6862.method_40092(
                    class_7924.field_41236,
                    class_2960.method_60656(
                            "spawns_warm_variant_farm_animals"));

    private FarmAnimalVariantSelector() {
    }

    /**
     * The warm tag is passed first. The boolean overload decides the order of precedence.
     */
    public static FarmAnimalVariant select(class_6880<class_1959> biome, class_5819 random) {
        return select(
                biome.method_40220(SPAWNS_WARM_VARIANT_FARM_ANIMALS),
                biome.method_40220(SPAWNS_COLD_VARIANT_FARM_ANIMALS),
                random);
    }

    public static FarmAnimalVariant select(
            boolean warm,
            boolean cold,
            class_5819 random) {
        if (warm && cold) {
            // method_43048(2) yields 0 or 1, so a biome in both tags gets warm and cold at equal
            // odds.
            return random.method_43048(2) == 0
                    ? FarmAnimalVariant.WARM
                    : FarmAnimalVariant.COLD;
        }
        // Consume one draw so every path uses the random source the same number of times
        random.method_43048(1);
        // Warm is checked before cold. This matters only if the both-tags branch above is changed.
        if (warm) {
            return FarmAnimalVariant.WARM;
        }
        if (cold) {
            return FarmAnimalVariant.COLD;
        }
        return FarmAnimalVariant.TEMPERATE;
    }

    public static FarmAnimalVariant inherit(
            FarmAnimalVariant first,
            FarmAnimalVariant second,
            class_5819 random) {
        // Takes exactly one boolean draw. True keeps the first parent's variant and false keeps
        // the second's.
        return random.method_43056() ? first : second;
    }
}
