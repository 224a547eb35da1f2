/*
 * Hooks the head of the piglin's canReplaceCurrentItem so that MobEquipmentBehavior.piglinDecision
 * answers first for the offered candidate and the currently equipped stack. Only a decided result
 * is returned; otherwise the vanilla body runs unchanged.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.client_combat.equipment;

import net.minecraft.class_4836;
import net.minecraft.class_1799;
import net.galvalor.brecher_backport.feature.tweaks.client_combat.equipment.MobEquipmentBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The mob equipment features decide ahead of Piglin's override (loved items, crossbows);
 * a FALL_THROUGH leaves it to vanilla.
 */
@Mixin(class_4836.class)
abstract class MobEquipmentPiglinMixin {
    @Inject(method = "canReplaceCurrentItem(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemStack;)Z",
            at = @At("HEAD"), cancellable = true)
    private void brecherBackport$piglinDecision(class_1799 candidate, class_1799 equipped, CallbackInfoReturnable<Boolean> callback) {
        // The mixin instance is cast through Object to reach the target type, because the compiler
        // does not see the mixin class as a subtype of it.
        MobEquipmentBehavior.Decision decision = MobEquipmentBehavior.piglinDecision((class_4836) (Object) this, candidate, equipped);
        // When the decision is not made, setReturnValue is never called and the callback stays
        // uncancelled, which is how a fall-through reaches vanilla.
        if (decision.decided()) {
            callback.setReturnValue(decision.value());
        }
    }
}
