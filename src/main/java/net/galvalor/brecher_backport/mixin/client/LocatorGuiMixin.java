/*
 * When LocatorBarHud is enabled, lets at most one of the jump meter and experience bar draw.
 * LocatorBarHud.slot picks a LocatorHudLayout.Slot, and each bar cancels itself unless the slot
 * names it. The experience level's visibility check is routed through
 * LocatorBarHud.experienceLevelVisible as well.
 */
package net.galvalor.brecher_backport.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.class_1316;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.locator.LocatorBarHud;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorHudLayout;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
abstract class LocatorGuiMixin {
    @Shadow private class_310 field_2035;

    @Inject(method = "renderJumpMeter", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$selectJumpBar(class_1316 playerJumpable, class_332 graphics, int centerX, CallbackInfo callback) {
        // Disabled means both bars draw as before.
        if (!LocatorBarHud.enabled()) return;
        // Any slot other than JUMP, for example EXPERIENCE, cancels the jump meter before it
        // draws.
        if (LocatorBarHud.slot(field_2035, playerJumpable) != LocatorHudLayout.Slot.JUMP) callback.cancel();
    }

    @Inject(method = "renderExperienceBar", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$selectExperienceBar(class_332 graphics, int centerX, CallbackInfo callback) {
        if (!LocatorBarHud.enabled()) return;
        // Here slot receives field_1724.method_45773() in place of the jump meter's playerJumpable
        // argument.
        if (LocatorBarHud.slot(field_2035, field_2035.field_1724.method_45773()) != LocatorHudLayout.Slot.EXPERIENCE) callback.cancel();
    }

    @ModifyExpressionValue(
            method = "renderExperienceLevel",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/Gui;isExperienceBarVisible()Z")
    )
    private boolean brecherBackport$showMountedExperienceLevel(boolean visible) {
        // Receives the original isExperienceBarVisible result to keep or replace; unlike the bar
        // hooks, this runs without checking LocatorBarHud.enabled.
        return LocatorBarHud.experienceLevelVisible(field_2035, visible);
    }
}
