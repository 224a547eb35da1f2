/*
 * Picks the baby body texture for the two piglin types, or null when the baby feature does not
 * apply.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.piglin;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.humanoid.BabyHumanoidLayerTransforms;

import org.jetbrains.annotations.Nullable;

public final class BabyPiglinTextures {
    public static final class_2960 PIGLIN = Constants.id("textures/entity/piglin/piglin_baby.png");
    public static final class_2960 ZOMBIFIED = Constants.id(
            "textures/entity/piglin/zombified_piglin_baby.png"
    );

    private BabyPiglinTextures() {
    }

    @Nullable
    public static class_2960 body(class_1308 mob) {
        // enabledBaby already covers the baby check, the five supported types and the feature
        // flag.
        if (!BabyHumanoidLayerTransforms.enabledBaby(mob)) {
            return null;
        }
        if (mob.method_5864() == class_1299.field_22281) {
            return PIGLIN;
        }
        if (mob.method_5864() == class_1299.field_6050) {
            return ZOMBIFIED;
        }
        // The other three types that enabledBaby accepts reach this line and also get null.
        return null;
    }
}
