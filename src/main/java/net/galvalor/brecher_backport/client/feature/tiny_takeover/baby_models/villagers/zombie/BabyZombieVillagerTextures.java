/*
 * Picks the baby zombie villager body texture. It returns null when the feature flag is off or the
 * entity is not a baby, so callers keep their own texture. The flag is read from
 * ClientFeatureState on every call.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.zombie;

import net.minecraft.class_1641;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientFeatureState;

import org.jetbrains.annotations.Nullable;

public final class BabyZombieVillagerTextures {
    public static final class_2960 BODY = Constants.id(
            "textures/entity/zombie_villager/zombie_villager_baby.png");

    private BabyZombieVillagerTextures() {
    }

    /**
     * Passes the entity's method_6109() result as the baby flag to the pure overload below.
     */
    @Nullable
    public static class_2960 body(class_1641 zombie) {
        return body(enabled(), zombie.method_6109());
    }

    @Nullable
    static class_2960 body(boolean enabled, boolean baby) {
        return enabled && baby ? BODY : null;
    }

    /**
     * Applies the same check as body without needing an entity, for callers that have only the
     * baby flag.
     */
    public static boolean enabledBaby(boolean baby) {
        return enabled() && baby;
    }

    private static boolean enabled() {
        return ClientFeatureState.current().isEnabled("baby_mob_models_villagers");
    }
}
