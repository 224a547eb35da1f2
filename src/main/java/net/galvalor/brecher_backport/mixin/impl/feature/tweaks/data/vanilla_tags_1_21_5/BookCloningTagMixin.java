/*
 * Redirects each ItemStack.is(Item) call in both matches and assemble of the book cloning recipe
 * to VanillaTags1215Behavior.bookCloningTarget. It passes the stack and the item vanilla compared
 * it against, so both methods apply one rule to the grid.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.data.vanilla_tags_1_21_5;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1850;
import net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_5.VanillaTags1215Behavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Book cloning takes any book_cloning_target as the blank book while the feature is on; the
 * hook keeps every other item check exact.
 */
@Mixin(class_1850.class)
abstract class BookCloningTagMixin {
    /**
     * Listing both methods keeps them in step: a grid that matches with a tagged book is also one
     * that assemble recognises.
     */
    @Redirect(method = {"matches(Lnet/minecraft/world/item/crafting/CraftingInput;Lnet/minecraft/world/level/Level;)Z",
            "assemble(Lnet/minecraft/world/item/crafting/CraftingInput;Lnet/minecraft/core/HolderLookup$Provider;)"
                    + "Lnet/minecraft/world/item/ItemStack;"},
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;is(Lnet/minecraft/world/item/Item;)Z"))
    private boolean brecherBackport$bookCloningTarget(class_1799 stack, class_1792 item) {
        return VanillaTags1215Behavior.bookCloningTarget(stack, item);
    }
}
