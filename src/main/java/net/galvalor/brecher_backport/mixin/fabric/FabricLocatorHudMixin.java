/*
 * Adds LocatorBarHud drawing to the hotbar rendering of class_329. In renderExperienceLevel,
 * renderBackground runs at the start and renderForeground at the end, so whatever the original
 * method draws sits between those two layers. Separately, right after the jump meter is drawn in
 * renderHotbarAndDecorations, the shadowed method_1754 is called whenever
 * LocatorBarHud.drawsMountedExperience returns true.
 */
package net.galvalor.brecher_backport.mixin.fabric;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.locator.LocatorBarHud;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
abstract class FabricLocatorHudMixin {
    /**
     * Shadow stub whose empty body never runs; calls resolve to the target's own method_1754.
     */
    @Shadow
    private void method_1754(class_332 graphics, int x) {
    }

    /**
     * Shift AFTER places the hook right after renderJumpMeter returns rather than before it.
     */
    @Inject(
            method = "renderHotbarAndDecorations",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/Gui;renderJumpMeter(Lnet/minecraft/world/entity/PlayerRideableJumping;Lnet/minecraft/client/gui/GuiGraphics;I)V",
                    shift = At.Shift.AFTER
            )
    )
    private void brecherBackport$renderMountedExperienceBar(class_332 graphics, class_9779 delta, CallbackInfo callback) {
        if (LocatorBarHud.drawsMountedExperience(class_310.method_1551())) {
            // The x argument is method_51421() / 2 - 91. For 320 this gives 160 - 91 = 69; integer
            // division drops the half on odd values, so 321 also gives 69.
            method_1754(graphics, graphics.method_51421() / 2 - 91);
        }
    }

    @Inject(method = "renderExperienceLevel", at = @At("HEAD"))
    private void brecherBackport$renderLocatorBackground(class_332 graphics, class_9779 delta, CallbackInfo callback) {
        LocatorBarHud.renderBackground(graphics, delta);
    }

    @Inject(method = "renderExperienceLevel", at = @At("TAIL"))
    private void brecherBackport$renderLocatorForeground(class_332 graphics, class_9779 delta, CallbackInfo callback) {
        LocatorBarHud.renderForeground(graphics, delta);
    }
}
