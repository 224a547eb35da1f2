/*
 * Decides whether a living entity gets baby humanoid treatment. It must report method_6109 true,
 * be one of five entity types, and have the baby_mob_models_misc feature enabled.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.humanoid;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.galvalor.brecher_backport.client.ClientFeatureState;

public final class BabyHumanoidLayerTransforms {
    public static final float HAND_X = 0.0f;
    public static final float HAND_Y = 0.0625f;
    public static final float HAND_Z = -0.28125f;

    private BabyHumanoidLayerTransforms() {
    }

    /**
     * Types are compared by identity against five constants, and BabyPiglinTextures gives textures
     * only for the first two.
     */
    public static boolean isSupported(class_1309 entity) {
        class_1299<?> type = entity.method_5864();
        return type == class_1299.field_22281
                || type == class_1299.field_6050
                || type == class_1299.field_6051
                || type == class_1299.field_6071
                || type == class_1299.field_6123;
    }

    public static boolean enabledBaby(class_1309 entity) {
        return entity.method_6109()
                && isSupported(entity)
                && ClientFeatureState.current().isEnabled("baby_mob_models_misc");
    }

    /**
     * Combines only flags the caller has already computed, with no entity or feature-state lookup.
     */
    public static boolean useNativeBabyTransform(boolean enabled, boolean supported, boolean baby) {
        return enabled && supported && baby;
    }
}
