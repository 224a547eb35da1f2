/*
 * Redirects the calls to applyItemArmAttackTransform in renderArmWithItem so the first-person arm
 * swing follows the local player's typed swing. require = 2 means both call sites must match. The
 * player comes from the shadowed client's field_1724, and without a custom swing the vanilla
 * transform is applied through ItemInHandRendererAccess. With a custom swing, WHACK keeps the
 * vanilla transform, STAB uses SwingRenderAnimations.firstPersonItem instead, and any other type
 * applies no attack transform.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_1306;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_759;
import net.galvalor.brecher_backport.client.feature.tweaks.command_pack_b.swing.SwingRenderAnimations;
import net.galvalor.brecher_backport.content.component.attack.AttackAnimationType;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.swing.SwingAnimationAccess;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_759.class)
abstract class SwingAnimationFirstPersonMixin {
    @Shadow @Final
    private class_310 field_4050;

    @Redirect(method = "renderArmWithItem", require = 2,
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/ItemInHandRenderer;applyItemArmAttackTransform(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/world/entity/HumanoidArm;F)V"))
    private void brecherBackport$renderTypedFirstPersonSwing(class_759 renderer, class_4587 pose,
            class_1306 arm, float swingProgress) {
        // instanceof is false for null, so a missing player also takes the vanilla path.
        if (!(field_4050.field_1724 instanceof SwingAnimationAccess access) || !access.brecherBackport$hasCustomSwing()) {
            ((ItemInHandRendererAccess)renderer).brecherBackport$applyItemArmAttackTransform(pose, arm, swingProgress);
            return;
        }

        AttackAnimationType type = access.brecherBackport$currentSwingAnimation().type();
        // The branches are exhaustive only for WHACK and STAB. Any other type falls through both
        // and leaves the pose without an attack transform.
        if (type == AttackAnimationType.WHACK) {
            ((ItemInHandRendererAccess)renderer).brecherBackport$applyItemArmAttackTransform(pose, arm, swingProgress);
        } else if (type == AttackAnimationType.STAB) {
            SwingRenderAnimations.firstPersonItem(pose, swingProgress, arm);
        }
    }
}
