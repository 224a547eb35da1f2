package net.galvalor.brecher_backport.mixin.client.feature.chase_the_skies.happy_ghast.harness;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.harness.HarnessCameraCollision;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness.HarnessEquipment;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhast;
import net.galvalor.brecher_backport.mixin.client.GameRendererLocatorAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Detached camera adjustments while riding a harnessed happy ghast:
 * <ul>
 *   <li>the third-person distance is replaced by the harness camera distance;</li>
 *   <li>the collision rays in {@code getMaxZoom} start from a pad sized by
 *       {@link HarnessCameraCollision#jitterScale}, computed from the current
 *       FOV, the FOV setting and the window aspect ratio, and the hit distance
 *       is measured from each ray's own origin.</li>
 * </ul>
 */
@Mixin(class_4184.class)
abstract class HarnessCameraMixin {
    @Shadow private class_1297 field_18711;
    @Shadow private boolean field_18719;

    /** The ray start pad used by {@code getMaxZoom}; {@code 0} outside the scoping hook. */
    @Unique private float brecherBackport$collisionRadius;

    /**
     * Exactly one 4.0 constant in setup is swapped, and it is the one replaced by the harness
     * distance; cameraDistance also receives vanilla's value, for when the harness camera is not
     * active.
     */
    @ModifyConstant(
            method = "setup",
            constant = @Constant(floatValue = 4.0F),
            require = 1, allow = 1
    )
    private float brecherBackport$happyGhastCameraDistance(float distance) {
        return HarnessEquipment.cameraDistance(brecherBackport$harnessCamera(), distance);
    }

    @WrapOperation(
            method = "setup",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Camera;getMaxZoom(F)F"),
            require = 1, allow = 1
    )
    private float brecherBackport$scopeHarnessCollision(class_4184 camera, float distance, Operation<Float> original) {
        // The outer value is saved and restored in finally, so a nested or throwing getMaxZoom
        // call never leaves a radius set for later calls.
        float previous = brecherBackport$collisionRadius;

        try {
            // Cleared first so getMaxZoom keeps its vanilla pad unless the harness check below
            // passes.
            brecherBackport$collisionRadius = 0.0F;

            if (brecherBackport$harnessCamera()) {
                class_310 minecraft = class_310.method_1551();

                // The ray pad follows the FOV actually rendered this frame.
                float actualFov = (float) ((GameRendererLocatorAccessor) minecraft.field_1773).brecherBackport$invokeGetFov(camera, camera.method_55437(), true);

                // The cast to double avoids integer division, which would truncate a ratio such as
                // 16:9 to 1.
                brecherBackport$collisionRadius = HarnessCameraCollision.jitterScale(
                        actualFov,
                        minecraft.field_1690.method_41808().method_41753(),
                        (double) minecraft.method_22683().method_4489() / minecraft.method_22683().method_4506()
                );
            }

            return original.call(camera, distance);
        } finally {
            brecherBackport$collisionRadius = previous;
        }
    }

    /** Replaces the 0.1 ray start pad with the collision radius while it is active. */
    @ModifyConstant(
            method = "getMaxZoom",
            constant = @Constant(floatValue = 0.1F),
            require = 4, allow = 4
    )
    private float brecherBackport$projectionSizedRays(float originalPad) {
        // All four 0.1 pads are replaced together; a zero or negative radius keeps vanilla's 0.1.
        return brecherBackport$collisionRadius > 0.0F ? brecherBackport$collisionRadius : originalPad;
    }

    /** While the collision radius is active, the hit distance is measured from the ray's start point. */
    @WrapOperation(
            method = "getMaxZoom",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/phys/Vec3;distanceToSqr(Lnet/minecraft/world/phys/Vec3;)D"),
            require = 1, allow = 1
    )
    private double brecherBackport$measureFromRayOrigin(class_243 rayTarget, class_243 rayOrigin, Operation<Double> original, @Local(ordinal = 0) class_243 from) {
        // While a radius is active, the distance is taken from the first Vec3 local in getMaxZoom
        // instead of the passed argument; otherwise the call is unchanged.
        return original.call(rayTarget, brecherBackport$collisionRadius > 0.0F ? from : rayOrigin);
    }

    @Unique
    private boolean brecherBackport$harnessCamera() {
        // All four checks must hold, and field_18711 is null-checked before method_5854 is called
        // on it.
        return this.field_18719
                && this.field_18711 != null
                && this.field_18711.method_5854() instanceof HappyGhast ghast
                && HarnessEquipment.harnessed(ghast);
    }
}
