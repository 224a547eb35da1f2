package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_310;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesCursorManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Frames the cursor requests: the request is reset before the game renders a frame (screens record
 * theirs while they render) and the cursor is applied once after it.
 */
@Mixin(class_310.class)
abstract class AllowCursorChangesFrameMixin {
    private static final String RENDER = "Lnet/minecraft/client/renderer/GameRenderer;render(Lnet/minecraft/client/DeltaTracker;Z)V";

    @Inject(method = "runTick(Z)V", at = @At(value = "INVOKE", target = RENDER), require = 1)
    private void brecherBackport$beginCursorFrame(boolean renderLevel, CallbackInfo callback) {
        AllowCursorChangesCursorManager.beginFrame();
    }

    @Inject(method = "runTick(Z)V", at = @At(value = "INVOKE", target = RENDER, shift = At.Shift.AFTER), require = 1)
    private void brecherBackport$applyCursor(boolean renderLevel, CallbackInfo callback) {
        AllowCursorChangesCursorManager.apply((class_310) (Object) this);
    }
}
