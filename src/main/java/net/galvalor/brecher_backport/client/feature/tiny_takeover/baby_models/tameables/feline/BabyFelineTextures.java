/*
 * Maps vanilla cat texture ids, and the ocelot case, to the mod's baby textures. It returns null
 * whenever the feature is off or the entity is not a baby. The public overloads read the feature
 * flag from ClientFeatureState, and the package-private ones take it as a parameter.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.tameables.feline;

import java.util.Map;

import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientFeatureState;

import org.jetbrains.annotations.Nullable;

public final class BabyFelineTextures {
    /**
     * Keys are vanilla ids of the form textures/entity/cat/<name>.png, and values are mod ids of
     * the form textures/entity/cat/cat_<name>_baby.png. For example, "red" maps to
     * cat_red_baby.png.
     */
    private static final Map<class_2960, class_2960> CATS = Map.ofEntries(
            cat("tabby"),
            cat("black"),
            cat("red"),
            cat("siamese"),
            cat("british_shorthair"),
            cat("calico"),
            cat("persian"),
            cat("ragdoll"),
            cat("white"),
            cat("jellie"),
            cat("all_black")
    );
    private static final class_2960 OCELOT = texture("ocelot_baby.png");
    private static final class_2960 CAT_COLLAR = texture("cat_collar_baby.png");

    private BabyFelineTextures() {
    }

    public static boolean enabledBaby(boolean baby) {
        return enabledBaby(ClientFeatureState.current().isEnabled("baby_mob_models_tameables"), baby);
    }

    static boolean enabledBaby(boolean enabled, boolean baby) {
        return enabled && baby;
    }

    public static @Nullable class_2960 cat(class_2960 adultTexture, boolean baby) {
        return cat(adultTexture, enabled(), baby);
    }

    static @Nullable class_2960 cat(class_2960 adultTexture, boolean enabled, boolean baby) {
        // An adult texture not in CATS yields null even when the feature is on and the cat is a
        // baby.
        return enabledBaby(enabled, baby) ? CATS.get(adultTexture) : null;
    }

    public static @Nullable class_2960 ocelot(boolean baby) {
        return ocelot(enabled(), baby);
    }

    static @Nullable class_2960 ocelot(boolean enabled, boolean baby) {
        return enabledBaby(enabled, baby) ? OCELOT : null;
    }

    /**
     * Unlike cat and ocelot, this returns the collar texture without checking the feature flag or
     * the baby flag.
     */
    public static class_2960 collar() {
        return CAT_COLLAR;
    }

    private static boolean enabled() {
        return ClientFeatureState.current().isEnabled("baby_mob_models_tameables");
    }

    private static Map.Entry<class_2960, class_2960> cat(String name) {
        return Map.entry(
                class_2960.method_60656("textures/entity/cat/" + name + ".png"),
                texture("cat_" + name + "_baby.png")
        );
    }

    private static class_2960 texture(String name) {
        return Constants.id("textures/entity/cat/" + name);
    }
}
