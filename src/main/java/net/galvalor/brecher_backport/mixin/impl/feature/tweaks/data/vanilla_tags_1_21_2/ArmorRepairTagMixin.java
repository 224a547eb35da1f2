/*
 * Replaces the Ingredient.test call inside the armor item's isValidRepairItem. It hands the
 * armor's method_7686 value, vanilla's repair ingredient and the candidate stack to
 * VanillaTags1212Behavior.armorRepair, whose answer becomes the test result.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.data.vanilla_tags_1_21_2;

import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_2.VanillaTags1212Behavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** An armor piece's repair material follows its material's repair tag while the feature is on. */
@Mixin(class_1738.class)
abstract class ArmorRepairTagMixin {
    @Redirect(method = "isValidRepairItem(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemStack;)Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/crafting/Ingredient;test(Lnet/minecraft/world/item/ItemStack;)Z"))
    @SuppressWarnings("unchecked")
    private boolean brecherBackport$armorRepair(class_1856 ingredient, class_1799 candidate) {
        // The redirect receives only the call's receiver and argument, so the armor item is
        // reached through this to pass its extra value along.
        return VanillaTags1212Behavior.armorRepair(((class_1738) (Object) this).method_7686(), ingredient, candidate);
    }
}
