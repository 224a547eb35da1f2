/*
 * Resolves the baby strider texture from the baby_mob_models_misc feature flag, the strider's
 * method_6109 flag and its method_26348 flag. It returns null whenever the feature is off or the
 * strider is not flagged baby.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.strider;

import net.minecraft.class_2960;
import net.minecraft.class_4985;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientFeatureState;

import org.jetbrains.annotations.Nullable;

public final class BabyStriderTextures {
    private BabyStriderTextures() {
    }

    public static boolean enabled() {
        return ClientFeatureState.current().isEnabled("baby_mob_models_misc");
    }

    public static boolean enabledBaby(boolean baby) {
        return enabledBaby(enabled(), baby);
    }

    static boolean enabledBaby(boolean enabled, boolean baby) {
        return enabled && baby;
    }

    @Nullable
    public static class_2960 texture(class_4985 strider) {
        return texture(enabled(), strider.method_6109(), strider.method_26348());
    }

    @Nullable
    static class_2960 texture(boolean enabled, boolean baby, boolean cold) {
        if (!enabledBaby(enabled, baby)) {
            return null;
        }
        // The cold flag inserts "cold_" into the file name: cold gives strider_cold_baby.png,
        // otherwise strider_baby.png, both built by Constants.id.
        return Constants.id("textures/entity/strider/strider_" + (cold ? "cold_" : "") + "baby.png");
    }
}
