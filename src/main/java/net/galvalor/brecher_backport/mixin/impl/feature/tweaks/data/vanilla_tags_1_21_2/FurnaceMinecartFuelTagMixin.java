package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.data.vanilla_tags_1_21_2;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_2.VanillaTags1212Behavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * A furnace minecart takes the fuel tag, and a fixed 3600 ticks per tagged item, while the feature
 * is on; off, its coal-and-charcoal ingredient and 3600 stand.
 */
@Mixin(targets = "net.minecraft.world.entity.vehicle.MinecartFurnace")
abstract class FurnaceMinecartFuelTagMixin {
    @WrapOperation(method = "interact(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/InteractionHand;)"
            + "Lnet/minecraft/world/InteractionResult;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/crafting/Ingredient;test(Lnet/minecraft/world/item/ItemStack;)Z"))
    private boolean brecherBackport$fuel(class_1856 ingredient, class_1799 stack, Operation<Boolean> original) {
        return VanillaTags1212Behavior.furnaceMinecartFuel(stack, () -> original.call(ingredient, stack));
    }

    /** Both 3600s, the room check and the fuel added, so the two always agree. */
    @ModifyExpressionValue(method = "interact(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/InteractionHand;)"
            + "Lnet/minecraft/world/InteractionResult;", at = @At(value = "CONSTANT", args = "intValue=3600"))
    private int brecherBackport$fuelTicks(int ticks, @Local class_1799 stack) {
        return VanillaTags1212Behavior.furnaceMinecartFuelTicks(stack, () -> ticks);
    }
}
