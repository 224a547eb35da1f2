/*
 * Redirects the ItemStack.is(TagKey) check in the shield's isValidRepairItem to
 * VanillaTags1212Behavior.shieldRepairMaterial. That method receives the candidate stack and the
 * tag vanilla would have tested.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.data.vanilla_tags_1_21_2;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_6862;
import net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_2.VanillaTags1212Behavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** A shield is repaired with the wooden tool materials instead of planks while the feature is on. */
@Mixin(targets = "net.minecraft.world.item.ShieldItem")
abstract class ShieldRepairTagMixin {
    /**
     * A Redirect replaces every matching is(TagKey) call in the method. Vanilla's tag is passed
     * through so the behavior has it at hand beside the candidate.
     */
    @Redirect(method = "isValidRepairItem(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemStack;)Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;is(Lnet/minecraft/tags/TagKey;)Z"))
    private boolean brecherBackport$shieldRepair(class_1799 candidate, class_6862<class_1792> planks) {
        return VanillaTags1212Behavior.shieldRepairMaterial(candidate, planks);
    }
}
