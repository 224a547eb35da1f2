/*
 * Reports mouse activity on class_312 to the ReduceFpsWhenInput on field_1779 so the framerate
 * limiter treats it as user input. Button presses and scrolls count only when they come from the
 * window handle of field_1779. Drops count for any window. Accumulated movement counts only when
 * method_1569 is true and at least one of field_1789 or field_1787 is nonzero. Each hook runs at
 * HEAD with require = 1, so a missing target fails when the mixin is applied instead of silently
 * doing nothing.
 */
package net.galvalor.brecher_backport.mixin.client;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_312;
import net.galvalor.brecher_backport.client.feature.tweaks.reduce_fps_when.ReduceFpsWhenInput;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
abstract class ReduceFpsWhenMouseMixin {
    @Shadow @Final private class_310 field_1779;
    @Shadow private double field_1789;
    @Shadow private double field_1787;

    @Inject(method = "onPress(JIII)V", at = @At("HEAD"), require = 1)
    private void brecherBackport$onPress(
            long window, int button, int action, int modifiers, CallbackInfo callback) {
        if (window == this.field_1779.method_22683().method_4490()) {
            this.brecherBackport$recordInput();
        }
    }

    @Inject(method = "onScroll(JDD)V", at = @At("HEAD"), require = 1)
    private void brecherBackport$onScroll(
            long window, double horizontal, double vertical, CallbackInfo callback) {
        if (window == this.field_1779.method_22683().method_4490()) {
            this.brecherBackport$recordInput();
        }
    }

    /**
     * Unlike press and scroll, drops carry no window check, and the event is recorded whatever
     * rejectedCount is.
     */
    @Inject(method = "onDrop(JLjava/util/List;I)V", at = @At("HEAD"), require = 1)
    private void brecherBackport$onAcceptedDrop(
            long window, List<Path> paths, int rejectedCount, CallbackInfo callback) {
        this.brecherBackport$recordInput();
    }

    @Inject(method = "handleAccumulatedMovement()V", at = @At("HEAD"), require = 1)
    private void brecherBackport$onAccumulatedMovement(CallbackInfo callback) {
        // With both fields at 0.0 there is no movement to report, so idle calls do not reset the
        // inactivity timer.
        if (this.field_1779.method_1569() && (this.field_1789 != 0.0 || this.field_1787 != 0.0)) {
            this.brecherBackport$recordInput();
        }
    }

    @Unique
    private void brecherBackport$recordInput() {
        ((ReduceFpsWhenInput)this.field_1779).brecherBackport$onInputReceived();
    }
}
