/*
 * Keeps the time of the most recent input on class_310 and rewrites the value returned by
 * getFramerateLimit using ReduceFpsWhen.effectiveLimit. That call takes the feature switch, the
 * selected mode, the vanilla limit, the time since the last input, the GLFW iconified state,
 * method_1569 and method_4498. The keyboard and mouse mixins feed the input time through
 * ReduceFpsWhenInput.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_156;
import net.minecraft.class_310;
import net.galvalor.brecher_backport.client.feature.tweaks.reduce_fps_when.ReduceFpsWhen;
import net.galvalor.brecher_backport.client.feature.tweaks.reduce_fps_when.ReduceFpsWhenInput;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
abstract class ReduceFpsWhenMinecraftMixin implements ReduceFpsWhenInput {
    /**
     * Starts at 0, so until the first input the elapsed time passed to effectiveLimit is the whole
     * method_658 value.
     */
    @Unique
    private long brecherBackport$latestInputTime;

    @Override
    public void brecherBackport$onInputReceived() {
        this.brecherBackport$latestInputTime = class_156.method_658();
    }

    @Inject(method = "getFramerateLimit()I", at = @At("RETURN"), cancellable = true, require = 1)
    private void brecherBackport$applyInactivityLimit(CallbackInfoReturnable<Integer> callback) {
        class_310 minecraft = (class_310)(Object)this;
        long windowHandle = minecraft.method_22683().method_4490();
        // GLFW reports GLFW_TRUE for GLFW_ICONIFIED while the window is minimized.
        boolean minimized = GLFW.glfwGetWindowAttrib(windowHandle, GLFW.GLFW_ICONIFIED) == GLFW.GLFW_TRUE;
        // getReturnValueI reads the limit vanilla computed before it is replaced, so
        // effectiveLimit sees the unmodified value.
        callback.setReturnValue(ReduceFpsWhen.effectiveLimit(
                ReduceFpsWhen.isEnabled(),
                ReduceFpsWhen.selectedMode(minecraft),
                callback.getReturnValueI(),
                class_156.method_658() - this.brecherBackport$latestInputTime,
                minimized,
                minecraft.method_1569(),
                minecraft.method_22683().method_4498()
        ));
    }
}
