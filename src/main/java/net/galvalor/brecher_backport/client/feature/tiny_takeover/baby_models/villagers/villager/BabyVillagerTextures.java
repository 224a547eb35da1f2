/*
 * Resolves the baby villager base texture. It returns null when the feature is off or the entity
 * is not a baby, so callers can fall back to their own texture. The public overloads read
 * ClientFeatureState on each call; the package-private ones take the flag as an argument.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.villager;

import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientFeatureState;

import org.jetbrains.annotations.Nullable;

public final class BabyVillagerTextures {
    /**
     * Resolves to "textures/entity/villager/villager_baby.png" in the mod namespace.
     */
    private static final class_2960 BASE = texture("villager/villager_baby.png");

    private BabyVillagerTextures() {
    }

    public static boolean enabled() {
        return ClientFeatureState.current().isEnabled("baby_mob_models_villagers");
    }

    public static boolean enabledBaby(boolean baby) {
        return enabledBaby(enabled(), baby);
    }

    static boolean enabledBaby(boolean enabled, boolean baby) {
        return enabled && baby;
    }

    @Nullable
    public static class_2960 base(boolean baby) {
        return base(enabled(), baby);
    }

    /**
     * Examples: base(true, true) gives BASE; base(true, false) and base(false, true) give null.
     */
    @Nullable
    static class_2960 base(boolean enabled, boolean baby) {
        return enabledBaby(enabled, baby) ? BASE : null;
    }

    private static class_2960 texture(String path) {
        return Constants.id("textures/entity/" + path);
    }
}
