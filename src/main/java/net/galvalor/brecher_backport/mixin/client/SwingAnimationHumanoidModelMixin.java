/*
 * Makes third-person humanoid models follow an entity's typed swing animation. At the head of
 * setupAttackAnimation, vanilla runs for entities that do not implement SwingAnimationAccess, for
 * entities without a custom swing and for WHACK swings. Every other type cancels vanilla. STAB
 * then poses the model via SwingRenderAnimations.thirdPersonHand, and any remaining type leaves
 * the attack pose unset.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_1309;
import net.minecraft.class_572;
import net.galvalor.brecher_backport.client.feature.tweaks.command_pack_b.swing.SwingRenderAnimations;
import net.galvalor.brecher_backport.content.component.attack.AttackAnimationType;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.swing.SwingAnimationAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_572.class)
abstract class SwingAnimationHumanoidModelMixin<T extends class_1309> {
    @Inject(method = "setupAttackAnimation", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$renderTypedSwing(T entity, float ageInTicks, CallbackInfo callback) {
        if (!(entity instanceof SwingAnimationAccess access) || !access.brecherBackport$hasCustomSwing()) {
            return;
        }

        AttackAnimationType type = access.brecherBackport$currentSwingAnimation().type();
        if (type == AttackAnimationType.WHACK) {
            return;
        }
        // The cancel comes before the STAB check. Any type other than WHACK and STAB therefore
        // also skips vanilla and gets no attack pose.
        callback.cancel();
        if (type == AttackAnimationType.STAB) {
            // The attack time is read from this model's field_3447 rather than from the ageInTicks
            // parameter.
            float attackTime = ((class_572<?>)(Object)this).field_3447;
            SwingRenderAnimations.thirdPersonHand((class_572<?>)(Object)this, entity, attackTime);
        }
    }
}
