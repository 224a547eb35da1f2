/*
 * Runs at the end of the horse model's setupAnim and sets field_3665 to false on every part in
 * field_3304 and field_3301. It does this only when the saddle feature is enabled, no layer pass
 * is in progress, and SaddleEquipment reports a non-empty stack for the horse.
 */
package net.galvalor.brecher_backport.mixin.client.feature.chase_the_skies.saddle;

import net.minecraft.class_1496;
import net.minecraft.class_549;
import net.minecraft.class_630;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.saddle.SaddleEquipmentRender;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleEquipment;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_549.class)
abstract class SaddleHorseModelMixin {

    @Shadow
    @Final
    private class_630[] field_3304;

    @Shadow
    @Final
    private class_630[] field_3301;

    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/animal/horse/AbstractHorse;FFFFF)V", at = @At("TAIL"))
    private void brecherBackport$hideBaseSaddle(
            class_1496 horse,
            float limbSwing,
            float limbSwingAmount,
            float ageInTicks,
            float netHeadYaw,
            float headPitch,
            CallbackInfo ci
    ) {
        // The checks are ordered so the stack lookup happens only when the feature is on and this
        // is not the layer pass. When the method returns early, the parts keep whatever setupAnim
        // left.
        if (!SaddleEquipmentRender.enabled()
                || SaddleEquipmentRender.isLayerPass()
                || SaddleEquipment.stack(horse).method_7960()) {
            return;
        }

        // Both arrays are cleared with no per-part condition, so every part they hold is affected
        // together.
        for (class_630 part : this.field_3304) {
            part.field_3665 = false;
        }
        for (class_630 part : this.field_3301) {
            part.field_3665 = false;
        }
    }
}
