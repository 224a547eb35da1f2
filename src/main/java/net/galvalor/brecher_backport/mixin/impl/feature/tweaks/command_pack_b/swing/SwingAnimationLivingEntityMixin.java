/*
 * Lets a caller start a swing on class_1309 with a chosen SwingAnimation and makes the entity's
 * swing timing follow it. brecherBackport$startSwing stores the animation, raises the custom flag
 * and resets the shadowed swing fields. While the flag is set, getCurrentSwingDuration returns the
 * animation's duration as adjusted by SwingAnimationController, and getAttackAnim returns 0 for
 * the NONE type. Once updateSwingTime finishes with field_6252 false, the flag and the animation
 * go back to their defaults.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.command_pack_b.swing;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.galvalor.brecher_backport.content.component.attack.AttackAnimationType;
import net.galvalor.brecher_backport.content.component.attack.SwingAnimation;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.swing.SwingAnimationAccess;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.swing.SwingAnimationController;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
abstract class SwingAnimationLivingEntityMixin implements SwingAnimationAccess {
    @Shadow
    public boolean field_6252;

    @Shadow
    public class_1268 field_6266;

    @Shadow
    public int field_6279;

    @Unique
    private SwingAnimation brecherBackport$swingAnimation = SwingAnimation.DEFAULT;

    @Unique
    private boolean brecherBackport$customSwing;

    @Override
    public boolean brecherBackport$startSwing(class_1268 hand, SwingAnimation animation) {
        class_1309 entity = (class_1309) (Object) this;
        int duration = SwingAnimationController.modifiedDuration(entity, animation.duration());
        // A running swing is not restarted until it reaches half its duration. With a duration of
        // 6, the half is 6 / 2 = 3 in integer division, so ticks 0 to 2 refuse and tick 3 onward
        // allows a restart. A negative field_6279 also allows one.
        if (field_6252 && field_6279 < duration / 2 && field_6279 >= 0) {
            return false;
        }

        brecherBackport$swingAnimation = animation;
        brecherBackport$customSwing = true;
        // Because -1 fails the field_6279 >= 0 test above, a second startSwing before the next
        // update is never refused.
        field_6279 = -1;
        field_6252 = true;
        field_6266 = hand;
        return true;
    }

    @Override
    public SwingAnimation brecherBackport$currentSwingAnimation() {
        return brecherBackport$swingAnimation;
    }

    @Override
    public boolean brecherBackport$hasCustomSwing() {
        return brecherBackport$customSwing;
    }

    @Inject(method = "getCurrentSwingDuration", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$customDuration(CallbackInfoReturnable<Integer> callback) {
        if (brecherBackport$enabledCustomSwing()) {
            callback.setReturnValue(SwingAnimationController.modifiedDuration((class_1309) (Object) this,
                    brecherBackport$swingAnimation.duration()));
        }
    }

    @Inject(method = "getAttackAnim(F)F", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$hideNoneAnimation(float partialTick, CallbackInfoReturnable<Float> callback) {
        // Only the NONE type is forced to 0; every other type falls through to the target's own
        // getAttackAnim.
        if (brecherBackport$enabledCustomSwing() && brecherBackport$swingAnimation.type() == AttackAnimationType.NONE) {
            callback.setReturnValue(0.0F);
        }
    }

    @Inject(method = "updateSwingTime", at = @At("TAIL"), require = 1)
    private void brecherBackport$clearFinishedSwing(CallbackInfo callback) {
        // Cleared only once field_6252 is false at the end of updateSwingTime, so the custom
        // duration keeps applying on every tick the swing is still running.
        if (brecherBackport$customSwing && !field_6252) {
            brecherBackport$customSwing = false;
            brecherBackport$swingAnimation = SwingAnimation.DEFAULT;
        }
    }

    @Unique
    private boolean brecherBackport$enabledCustomSwing() {
        return brecherBackport$customSwing;
    }
}
