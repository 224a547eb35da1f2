/*
 * Chooses the baby body texture for a class_1642. It returns null unless
 * BabyHumanoidLayerTransforms.enabledBaby accepts the entity; otherwise it picks one of three
 * fixed textures by exact entity type.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.zombie;

import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.humanoid.BabyHumanoidLayerTransforms;

import org.jetbrains.annotations.Nullable;

public final class BabyZombieTextures {
    public static final class_2960 ZOMBIE = Constants.id("textures/entity/zombie/zombie_baby.png");
    public static final class_2960 HUSK = Constants.id("textures/entity/zombie/husk_baby.png");
    public static final class_2960 DROWNED = Constants.id("textures/entity/zombie/drowned_baby.png");
    /**
     * body never returns DROWNED_OUTER; only ZOMBIE, HUSK and DROWNED come back from it.
     */
    public static final class_2960 DROWNED_OUTER = Constants.id("textures/entity/zombie/drowned_outer_layer_baby.png");

    private BabyZombieTextures() {
    }

    @Nullable
    public static class_2960 body(class_1642 zombie) {
        if (!BabyHumanoidLayerTransforms.enabledBaby(zombie)) {
            return null;
        }
        if (zombie.method_5864() == class_1299.field_6051) {
            return ZOMBIE;
        }
        if (zombie.method_5864() == class_1299.field_6071) {
            return HUSK;
        }
        if (zombie.method_5864() == class_1299.field_6123) {
            return DROWNED;
        }
        // Types are compared by identity, so any type other than the three listed yields null,
        // just like the disabled case.
        return null;
    }
}
