package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.client_combat.equipment;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1308;
import net.minecraft.class_1639;
import net.minecraft.class_1799;
import net.galvalor.brecher_backport.feature.tweaks.client_combat.equipment.MobEquipmentBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The mob equipment features decide ahead of Mob's own rule, for every mob without an override of its own;
 * a FALL_THROUGH leaves it to vanilla.
 */
@Mixin(class_1308.class)
abstract class MobEquipmentMobMixin {
    @Inject(method = "canReplaceCurrentItem(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemStack;)Z",
            at = @At("HEAD"), cancellable = true)
    private void brecherBackport$mobDecision(class_1799 candidate, class_1799 equipped, CallbackInfoReturnable<Boolean> callback) {
        MobEquipmentBehavior.Decision decision = MobEquipmentBehavior.mobDecision((class_1308) (Object) this, candidate, equipped);
        if (decision.decided()) {
            callback.setReturnValue(decision.value());
        }
    }

    /** No skeleton overrides canHoldItem in 1.21.1, so the wither skeleton's rule runs in Mob's. */
    @ModifyReturnValue(method = "canHoldItem(Lnet/minecraft/world/item/ItemStack;)Z", at = @At("RETURN"))
    private boolean brecherBackport$witherSkeletonMayHold(boolean vanilla, class_1799 stack) {
        return (Object) this instanceof class_1639 ? MobEquipmentBehavior.witherSkeletonMayHold(stack, vanilla) : vanilla;
    }
}
