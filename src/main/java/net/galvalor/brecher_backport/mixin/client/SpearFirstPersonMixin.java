/*
 * Replaces the first-person hand render with a spear charge pose when the "spears" feature is
 * enabled, the stack's item is a SpearItem and the stack carries a KineticWeapon component. The
 * handler runs at the head of renderArmWithItem. When every check passes it pushes the pose stack,
 * applies the shadowed method_3224 transform, hands the charge duration and hit-feedback age to
 * SwingRenderAnimations.firstPersonUse, draws the stack through the shadowed method_3233, pops the
 * stack and cancels vanilla rendering. If any check fails it returns early and vanilla draws the
 * hand unchanged.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.minecraft.class_811;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.feature.tweaks.command_pack_b.swing.SwingRenderAnimations;
import net.galvalor.brecher_backport.content.component.attack.AttackComponents;
import net.galvalor.brecher_backport.content.component.attack.KineticWeapon;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.KineticHitFeedbackAccess;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.SpearItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_759.class)
abstract class SpearFirstPersonMixin {
    @Shadow
    protected abstract void method_3224(class_4587 pose, class_1306 arm, float equip);

    @Shadow
    public abstract void method_3233(class_1309 entity, class_1799 stack, class_811 context,
            boolean leftHand, class_4587 pose, class_4597 buffers, int light);

    @Inject(method = "renderArmWithItem", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$renderSpearCharge(class_742 player, float partialTick, float pitch, class_1268 hand,
            float swing, class_1799 stack, float equip,
            class_4587 pose, class_4597 buffers, int light, CallbackInfo callback) {
        // Every clause must hold for the custom pose, and failing any one leaves vanilla rendering
        // in place. The method_6058 comparison limits the pose to the hand being rendered, so the
        // other hand is drawn normally.
        if (!ClientFeatureState.current().isEnabled("spears")
                || !(stack.method_7909() instanceof SpearItem)
                || !player.method_6115()
                || player.method_6058() != hand
                || player.method_6014() <= 0
                || player.method_31550()) {
            return;
        }

        // A SpearItem stack without this component has no animation parameters, so it falls back
        // to vanilla.
        KineticWeapon kineticWeapon = (KineticWeapon) stack.method_57824(AttackComponents.KINETIC_WEAPON.get());
        if (kineticWeapon == null) {
            return;
        }

        // The field_5808 hand uses the player's method_6068 arm as is, and any other hand uses
        // method_6068().method_5928(). This arm then selects both the transform and the display
        // context.
        class_1306 arm = hand == class_1268.field_5808 ? player.method_6068() : player.method_6068().method_5928();
        // The push is paired with the pop below, so the transforms stay local to this item. A
        // missing pop would carry them into later draws.
        pose.method_22903();
        method_3224(pose, arm, equip);
        // Worked example: if method_7935 returns 72000, method_6014 is 71990 and partialTick is
        // 0.5, then chargeDuration = 72000 - (71990 - 0.5 + 1) = 9.5.
        float chargeDuration = stack.method_7935(player) - ((float)player.method_6014() - partialTick + 1.0F);
        // A player that does not implement KineticHitFeedbackAccess gets a feedback age of 0.
        float feedbackAge = player instanceof KineticHitFeedbackAccess feedback
                ? feedback.brecherBackport$ticksSinceKineticHitFeedback(partialTick) : 0.0F;
        SwingRenderAnimations.firstPersonUse(pose, chargeDuration, arm, kineticWeapon, feedbackAge);
        // leftHand picks field_4321 for the left arm and field_4322 otherwise. It is also passed
        // on to method_3233.
        boolean leftHand = arm == class_1306.field_6182;
        method_3233(player, stack, leftHand ? class_811.field_4321 : class_811.field_4322,
                leftHand, pose, buffers, light);
        pose.method_22909();
        // The cancel comes after the pop, so vanilla does not render this hand a second time on
        // top of the custom pose.
        callback.cancel();
    }
}
