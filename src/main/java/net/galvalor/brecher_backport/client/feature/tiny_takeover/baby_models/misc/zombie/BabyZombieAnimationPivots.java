/*
 * Moves class_572 parts from the positions the inherited animation expects to baby positions.
 * prepare sets the leg x pivots to -1.9 and 1.9 before animating. restore afterwards shifts each
 * part by the gap between an expected and a baby position, lowers the legs for field_3400,
 * repositions field_3401 and field_27433 when field_3447 is above zero, then copies field_3398
 * onto field_3394.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.zombie;

import net.minecraft.class_3532;
import net.minecraft.class_572;
import net.minecraft.class_630;

final class BabyZombieAnimationPivots {
    private BabyZombieAnimationPivots() {
    }

    static void prepare(class_572<?> model) {
        model.field_3392.field_3657 = -1.9F;
        model.field_3397.field_3657 = 1.9F;
    }

    static void restore(class_572<?> model, float ageScale) {
        rebase(model.field_3398, 0.0F, 0.0F, 0.0F, 0.0F, 15.25F, 0.0F);
        rebase(model.field_3391, 0.0F, 0.0F, 0.0F, 0.0F, 17.5F, 0.0F);
        rebase(model.field_3401, -5.0F, 2.0F, 0.0F, -3.0F, 15.5F, 0.0F);
        rebase(model.field_27433, 5.0F, 2.0F, 0.0F, 3.0F, 15.5F, 0.0F);
        rebase(model.field_3392, -1.9F, 12.0F, 0.0F, -1.0F, 20.0F, 0.0F);
        rebase(model.field_3397, 1.9F, 12.0F, 0.0F, 1.0F, 20.0F, 0.0F);
        if (model.field_3400) {
            model.field_3392.field_3656 -= 0.2F;
            model.field_3397.field_3656 -= 0.2F;
        }
        if (model.field_3447 > 0.0F) {
            // The two parts sit on a circle of radius 5 times ageScale at the field_3675 angle of
            // field_3391; at ageScale 1 and angle 0, sin is 0 and cos is 5, giving x of -5 and 5.
            float radius = 5.0F * ageScale;
            float sin = class_3532.method_15374(model.field_3391.field_3675) * radius;
            float cos = class_3532.method_15362(model.field_3391.field_3675) * radius;
            model.field_3401.field_3657 = -cos;
            model.field_3401.field_3655 = sin;
            model.field_27433.field_3657 = cos;
            model.field_27433.field_3655 = -sin;
        }
        model.field_3394.method_17138(model.field_3398);
    }

    private static void rebase(class_630 part, float x, float y, float z, float dx, float dy, float dz) {
        // Adds (dx - x, dy - y, dz - z) to the current position; for field_3398 an untouched y of
        // 0 becomes 15.25.
        part.method_2851(dx + part.field_3657 - x, dy + part.field_3656 - y, dz + part.field_3655 - z);
    }
}
