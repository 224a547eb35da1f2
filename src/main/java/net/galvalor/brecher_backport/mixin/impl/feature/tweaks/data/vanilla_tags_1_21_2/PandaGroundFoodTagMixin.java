/*
 * Swaps the panda's ground pickup predicate and its food check for VanillaTags1212Behavior's
 * versions. The static field_6765 is replaced once, right after the class's static initializer
 * finishes, so every later use goes to pandaCanPickUp. isFoodOrCake is answered by pandaFood only
 * while the behavior is enabled; otherwise the target's own check runs.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.data.vanilla_tags_1_21_2;

import java.util.function.Predicate;

import net.minecraft.class_1440;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_2.VanillaTags1212Behavior;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1440.class)
abstract class PandaGroundFoodTagMixin {
    @Mutable
    @Final
    @Shadow
    private static Predicate<class_1542> field_6765;

    @Inject(method = "<clinit>", at = @At("RETURN"), require = 1)
    private static void brecherBackport$groundFoodPredicate(CallbackInfo callback) {
        // Unlike the food check below, this assignment does not check enabled(). It runs once at
        // class load, and from then on field_6765 always delegates to pandaCanPickUp.
        field_6765 = VanillaTags1212Behavior::pandaCanPickUp;
    }

    @Inject(method = "isFoodOrCake(Lnet/minecraft/world/item/ItemStack;)Z", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$consumeGroundFood(class_1799 stack, CallbackInfoReturnable<Boolean> callback) {
        if (VanillaTags1212Behavior.enabled()) {
            callback.setReturnValue(VanillaTags1212Behavior.pandaFood(stack));
        }
    }
}
