/*
 * Runs at the end of the camel model's setupAnim and clears field_3665 on every part in the two
 * shadowed part arrays. This removes the model's own saddle geometry, but only while the saddle
 * render feature is on, outside the layer pass, and when the camel carries a saddle stack.
 */
package net.galvalor.brecher_backport.mixin.client.feature.chase_the_skies.saddle;

import net.minecraft.class_630;
import net.minecraft.class_7689;
import net.minecraft.class_7751;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.saddle.SaddleEquipmentRender;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleEquipment;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_7751.class)
abstract class SaddleCamelModelMixin {

    @Shadow
    @Final
    private class_630[] field_40465;

    @Shadow
    @Final
    private class_630[] field_40466;

    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/animal/camel/Camel;FFFFF)V", at = @At("TAIL"))
    private void brecherBackport$hideBaseSaddle(
            class_7689 camel,
            float limbSwing,
            float limbSwingAmount,
            float ageInTicks,
            float netHeadYaw,
            float headPitch,
            CallbackInfo ci
    ) {
        // If any one of the three conditions holds, the parts are left exactly as setupAnim set
        // them. This hook only ever sets field_3665 to false and never back to true.
        if (!SaddleEquipmentRender.enabled()
                || SaddleEquipmentRender.isLayerPass()
                || SaddleEquipment.stack(camel).method_7960()) {
            return;
        }

        // Running at TAIL means these assignments come after everything setupAnim did to the same
        // parts, so they take effect for this frame.
        for (class_630 part : this.field_40465) {
            part.field_3665 = false;
        }
        for (class_630 part : this.field_40466) {
            part.field_3665 = false;
        }
    }
}
