package net.galvalor.brecher_backport.feature.tiny_takeover.baby_models.misc;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3532;

/**
 * Per-entity elytra wing angles, eased once per tick toward a pose target and interpolated by the
 * renderer. Ticking it with the entity, rather than per frame in the model, keeps the wing motion
 * independent of frame rate and lets every living entity keep its own state.
 */
public final class BackportElytraAnimationState {
    /** Resting pose: wings folded slightly open. */
    private static final float REST_X = 0.2617994F;
    private static final float REST_Z = -0.2617994F;
    /** Share of the remaining distance to the target covered each tick. */
    private static final float EASING = 0.3F;

    private float rotX;
    private float rotY;
    private float rotZ;
    private float rotXOld;
    private float rotYOld;
    private float rotZOld;

    /** Moves the angles one step toward the pose the entity holds this tick. */
    public void tick(class_1309 entity) {
        this.rotXOld = this.rotX;
        this.rotYOld = this.rotY;
        this.rotZOld = this.rotZ;
        float targetX;
        float targetY;
        float targetZ;
        if (entity.method_6128()) {
            // Diving steeply spreads the wings back toward the glide pose; level flight keeps them
            // fully open.
            float openness = 1.0F;
            class_243 velocity = entity.method_18798();
            if (velocity.field_1351 < 0.0) {
                openness = 1.0F - (float) Math.pow(-velocity.method_1029().field_1351, 1.5);
            }
            targetX = class_3532.method_16439(openness, REST_X, 0.34906584F);
            targetZ = class_3532.method_16439(openness, REST_Z, (float) (-Math.PI / 2));
            targetY = 0.0F;
        } else if (entity.method_18276()) {
            targetX = (float) (Math.PI * 2.0 / 9.0);
            targetZ = (float) (-Math.PI / 4);
            targetY = 0.08726646F;
        } else {
            targetX = REST_X;
            targetZ = REST_Z;
            targetY = 0.0F;
        }
        this.rotX += (targetX - this.rotX) * EASING;
        this.rotY += (targetY - this.rotY) * EASING;
        this.rotZ += (targetZ - this.rotZ) * EASING;
    }

    public float rotX(float partialTick) {
        return class_3532.method_16439(partialTick, this.rotXOld, this.rotX);
    }

    public float rotY(float partialTick) {
        return class_3532.method_16439(partialTick, this.rotYOld, this.rotY);
    }

    public float rotZ(float partialTick) {
        return class_3532.method_16439(partialTick, this.rotZOld, this.rotZ);
    }
}
