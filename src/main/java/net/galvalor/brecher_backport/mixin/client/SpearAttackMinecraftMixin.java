/*
 * Takes over startAttack on class_310 whenever a player is present, spears are enabled and the
 * item from method_6047 is a SpearItem. In that case the vanilla attack never runs and the method
 * reports true. A jab follows only when method_6115 is false and SpearStackBehavior.canJab accepts
 * the stack. The jab sends SpearAttackPayload to the server, plays the swing from
 * SpearStackBehavior.attackAnimation with class_1268.field_5808, and then calls method_7350.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_1268;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.SpearAttackPayload;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.SpearItem;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.SpearStackBehavior;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.swing.SwingAnimationController;
import net.galvalor.brecher_backport.platform.Services;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
abstract class SpearAttackMinecraftMixin {
    @Shadow public class_746 field_1724;

    @Inject(method = "startAttack()Z", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$startSpearAttack(CallbackInfoReturnable<Boolean> callback) {
        if (field_1724 == null || !ClientFeatureState.current().isEnabled("spears")
                || !(field_1724.method_6047().method_7909() instanceof SpearItem)) {
            return;
        }
        // The return value is set before the jab checks, so vanilla attack handling is skipped
        // even when no jab happens.
        callback.setReturnValue(true);
        if (field_1724.method_6115()
                || !SpearStackBehavior.canJab(field_1724, field_1724.method_6047(), 0)) {
            return;
        }
        Services.clientPlayNetwork().sendToServer(SpearAttackPayload.INSTANCE);
        SwingAnimationController.swingFromPayload(
                field_1724,
                class_1268.field_5808,
                SpearStackBehavior.attackAnimation(field_1724.method_6047()));
        field_1724.method_7350();
    }
}
