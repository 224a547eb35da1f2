package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.data.vanilla_tags_1_21_2;

import net.minecraft.class_1799;
import net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_2.VanillaTags1212Behavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * An allay is duplicated with any item of the duplicates_allays tag while the feature is on; the
 * hook gives the amethyst-shard answer itself when it is off.
 */
@Mixin(targets = "net.minecraft.world.entity.animal.allay.Allay")
abstract class AllayDuplicationTagMixin {
    @Inject(method = "isDuplicationItem(Lnet/minecraft/world/item/ItemStack;)Z", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$duplicatesAllays(class_1799 stack, CallbackInfoReturnable<Boolean> callback) {
        callback.setReturnValue(VanillaTags1212Behavior.duplicatesAllays(stack));
    }
}
