/*
 * Guards the head of interactLivingEntity on class_1816. When SaddleEquipment.upgradeEnabled()
 * holds and canEquipOnInteract rejects the stack for the target, the call returns
 * class_1269.field_5811 at once and the original body never runs.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.saddle;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1816;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleEquipment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1816.class)
abstract class SaddleItemInteractionMixin {
    @Inject(method = "interactLivingEntity", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$validateTerminalComponent(
            class_1799 stack,
            class_1657 player,
            class_1309 target,
            class_1268 hand,
            CallbackInfoReturnable<class_1269> cir
    ) {
        // With the upgrade off, or when the check passes, the callback is untouched and the
        // original method runs, so this hook can only take outcomes away.
        if (
                SaddleEquipment.upgradeEnabled()
                        && !SaddleEquipment.canEquipOnInteract(stack, target)
        ) {
            cir.setReturnValue(class_1269.field_5811);
        }
    }
}
