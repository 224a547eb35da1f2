/*
 * Resizes salmon models to their variant size after setupRotations on class_938. This happens only
 * when SalmonVariantHooks.enabled() is true and the entity implements SalmonVariantCarrier. It
 * reads the scale from SalmonVariantHooks.effective, applies SalmonRenderTransform.zCorrection of
 * that scale on the z axis of the pose, and then calls method_22905 with the same scale on all
 * three axes.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_1462;
import net.minecraft.class_4587;
import net.minecraft.class_938;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes.SalmonRenderTransform;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes.SalmonVariantCarrier;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes.SalmonVariantHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_938.class)
abstract class SalmonSizeRendererMixin {
    @Inject(
            method = "setupRotations("
                    + "Lnet/minecraft/world/entity/animal/Salmon;"
                    + "Lcom/mojang/blaze3d/vertex/PoseStack;"
                    + "FFFF"
                    + ")V",
            at = @At("TAIL")
    )
    private void brecherBackport$scaleSalmonModel(
            class_1462 salmon, class_4587 pose,
            float age, float yaw, float partialTick, float scale, CallbackInfo callback) {
        if (!SalmonVariantHooks.enabled() || !(salmon instanceof SalmonVariantCarrier carrier)) {
            return;
        }
        float variantScale = SalmonVariantHooks.effective(carrier).scale();
        // The z correction is issued before the scale call, and that order is kept. For example, a
        // variantScale of 1.0 gives zCorrection(1.0) followed by a scale call of 1.0 on each axis.
        pose.method_46416(0.0F, 0.0F, SalmonRenderTransform.zCorrection(variantScale));
        pose.method_22905(variantScale, variantScale, variantScale);
    }
}
