package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.data.vanilla_tags_1_21_5;

import net.minecraft.class_1642;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_5.VanillaTags1215Behavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * A baby zombie riding a mob refuses every egg of the eggs tag, not only the plain egg, while the
 * feature is on (VanillaTags1215GameTestLogic's baby-jockey check).
 */
@Mixin(class_1642.class)
abstract class ZombieEggTagMixin {
    @Redirect(method = "canHoldItem(Lnet/minecraft/world/item/ItemStack;)Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;is(Lnet/minecraft/world/item/Item;)Z"))
    private boolean brecherBackport$egg(class_1799 stack, class_1792 item) {
        return VanillaTags1215Behavior.egg(stack, item);
    }
}
