/*
 * Replaces the villager's wantsToPickUp answer while VanillaTags1212Behavior is enabled, and
 * leaves the target's own check in place when it is not.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.data.vanilla_tags_1_21_2;

import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_2.VanillaTags1212Behavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1646.class)
abstract class VillagerPickupTagMixin {
    @Inject(method = "wantsToPickUp(Lnet/minecraft/world/item/ItemStack;)Z", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$villagerPickupTag(class_1799 stack, CallbackInfoReturnable<Boolean> callback) {
        if (!VanillaTags1212Behavior.enabled()) {
            return;
        }
        class_1646 self = (class_1646) (Object) this;
        // An item counts as wanted if the behavior's tag check accepts it, or if its item is in
        // the collection reached from method_7231 through method_16924 and comp_821.
        boolean wanted = VanillaTags1212Behavior.villagerWantedItem(stack)
                || self.method_7231().method_16924().comp_821().contains(stack.method_7909());
        // Being wanted is not enough: method_27070 on method_35199 must also accept the stack, so
        // a wanted item is refused when that check fails.
        callback.setReturnValue(wanted && self.method_35199().method_27070(stack));
    }
}
