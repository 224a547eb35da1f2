/*
 * Holds the configured-feature tag can_spawn_from_bone_meal and the two id lists that fill it.
 * There are six required ids built through vanilla() and three optional ids built with
 * Constants.id.
 */
package net.galvalor.brecher_backport.content.worldgen.bonemeal;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;

public final class BonemealFeatureTags {
    public static final class_6862<class_2975<?, ?>> CAN_SPAWN_FROM_BONE_MEAL =
            class_6862.method_40092(class_7924.field_41239,
                    class_2960.method_60656("can_spawn_from_bone_meal"));

    /**
     * BonemealFeatureSelector.legacyPlacedFeature also reads this list, so any id here whose
     * config is a class_4638 patch is unwrapped to its inner placed feature.
     */
    public static final List<class_2960> REQUIRED_MEMBERS = List.of(
            vanilla("flower_default"),
            vanilla("flower_flower_forest"),
            vanilla("flower_swamp"),
            vanilla("flower_plain"),
            vanilla("flower_meadow"),
            vanilla("flower_cherry")
    );

    /**
     * The first two entries match BonemealFeatureSelector.WILDFLOWERS and the third matches
     * PALE_GARDEN_FLOWERS, which are the ids consumerEnabled gates.
     */
    public static final List<class_2960> OPTIONAL_MEMBERS = List.of(
            Constants.id("wildflowers_birch_forest"),
            Constants.id("wildflowers_meadow"),
            Constants.id("flower_pale_garden")
    );

    private BonemealFeatureTags() {
    }

    private static class_2960 vanilla(String path) {
        return class_2960.method_60656(path);
    }
}
