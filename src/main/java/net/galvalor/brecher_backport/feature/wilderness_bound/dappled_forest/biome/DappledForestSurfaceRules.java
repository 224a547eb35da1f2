/*
 * Builds a surface rule for the DAPPLED_FOREST biome that, where SMALL_PATCH noise lies between
 * 1.2 and Double.MAX_VALUE, yields the default state of class_2246.field_10253. It puts that rule
 * ahead of an existing rule when the "dappled_forest_biome" feature is enabled.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.biome;

import java.util.Objects;

import net.minecraft.class_2246;
import net.minecraft.class_6686;
import net.galvalor.brecher_backport.CommonInit;

public final class DappledForestSurfaceRules {
    private DappledForestSurfaceRules() {
    }

    public static class_6686.class_6708 prepend(final class_6686.class_6708 original) {
        // Reads the feature switch at call time, so the result depends on when this is invoked.
        return prepend(original, CommonInit.features().isEnabled("dappled_forest_biome"));
    }

    public static class_6686.class_6708 prepend(final class_6686.class_6708 original, final boolean enabled) {
        // The null check runs even when disabled, so a null original fails in both branches.
        Objects.requireNonNull(original, "original");
        // patch() is passed first to method_39050, ahead of original; when disabled the same
        // original instance is returned.
        return enabled ? class_6686.method_39050(patch(), original) : original;
    }

    public static class_6686.class_6708 patch() {
        return class_6686.method_39049(
            class_6686.method_39055(DappledForestBiomeRegistrar.DAPPLED_FOREST),
            class_6686.method_39049(
                class_6686.method_39053(DappledForestBiomeRegistrar.SMALL_PATCH, 1.2D, Double.MAX_VALUE),
                class_6686.method_39047(class_2246.field_10253.method_9564())
            )
        );
    }
}
