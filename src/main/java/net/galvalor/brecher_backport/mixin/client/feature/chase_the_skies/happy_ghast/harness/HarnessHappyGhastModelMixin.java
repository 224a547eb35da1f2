/*
 * After HappyGhastModel sets up the pose for a frame, the ghast's body part is rescaled by one
 * factor. HarnessEquipment.bodyScale gives that factor for the harness that
 * HarnessEquipment.renderableHarness picks for the ghast.
 */
package net.galvalor.brecher_backport.mixin.client.feature.chase_the_skies.happy_ghast.harness;

import net.minecraft.class_630;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhastModel;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness.HarnessEquipment;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhast;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = HappyGhastModel.class, remap = false)
abstract class HarnessHappyGhastModelMixin {
    @Shadow @Final private class_630 body;

    /**
     * At TAIL, the scale written here replaces whatever setupAnim left on the body. Because
     * setupAnim runs again for each render, the factor is reapplied every time rather than once.
     */
    @Inject(
            method = "setupAnim",
            at = @At("TAIL"),
            require = 1, remap = false
    )
    private void brecherBackport$squeezeHarnessedBody(HappyGhast ghast, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, CallbackInfo callback) {
        // All three axes get the same factor, so the body keeps its proportions.
        float scale = HarnessEquipment.bodyScale(HarnessEquipment.renderableHarness(ghast.method_56676()));
        this.body.field_37938 = scale;
        this.body.field_37939 = scale;
        this.body.field_37940 = scale;
    }
}
