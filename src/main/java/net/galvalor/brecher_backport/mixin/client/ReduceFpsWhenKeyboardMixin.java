/*
 * Marks user activity for the framerate limiter at the start of every keyPress on class_309. It
 * does this by calling onInputReceived on field_1678, which ReduceFpsWhenMinecraftMixin
 * implements.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_309;
import net.minecraft.class_310;
import net.galvalor.brecher_backport.client.feature.tweaks.reduce_fps_when.ReduceFpsWhenInput;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_309.class)
abstract class ReduceFpsWhenKeyboardMixin {
    @Shadow @Final private class_310 field_1678;

    @Inject(method = "keyPress(JIIII)V", at = @At("HEAD"), require = 1)
    private void brecherBackport$onKeyPress(
            long window, int key, int scanCode, int action, int modifiers, CallbackInfo callback) {
        // Key events from any other window handle than the one from method_22683().method_4490()
        // are not counted as input.
        if (window == field_1678.method_22683().method_4490()) {
            ((ReduceFpsWhenInput) field_1678).brecherBackport$onInputReceived();
        }
    }
}
