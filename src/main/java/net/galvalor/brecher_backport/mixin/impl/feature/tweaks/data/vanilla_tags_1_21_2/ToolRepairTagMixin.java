/*
 * Two wrappers on the same isValidRepairItem cooperate through a shared local. The first catches
 * the tier as getRepairIngredient is called on it and stores it. The second reads it back when the
 * resulting ingredient is tested, and hands tier, ingredient and candidate to
 * VanillaTags1212Behavior.toolRepair. The test therefore relies on getRepairIngredient having run
 * earlier in the same call.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.data.vanilla_tags_1_21_2;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import net.minecraft.class_1799;
import net.minecraft.class_1832;
import net.minecraft.class_1856;
import net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_2.VanillaTags1212Behavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * A tool's repair material follows the tier's material tag while the feature is on. The tier is
 * taken from the getRepairIngredient call the ingredient test is made on.
 */
@Mixin(targets = "net.minecraft.world.item.TieredItem")
abstract class ToolRepairTagMixin {
    @WrapOperation(method = "isValidRepairItem(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemStack;)Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/Tier;getRepairIngredient()Lnet/minecraft/world/item/crafting/Ingredient;"))
    private class_1856 brecherBackport$rememberTier(class_1832 tier, Operation<class_1856> original,
            @Share("tier") LocalRef<class_1832> shared) {
        // @Share is backed by a local of the target method, so the stored tier lives only for this
        // one isValidRepairItem invocation.
        shared.set(tier);
        // The vanilla call still runs, so the ingredient later tested is vanilla's own.
        return original.call(tier);
    }

    @WrapOperation(method = "isValidRepairItem(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemStack;)Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/crafting/Ingredient;test(Lnet/minecraft/world/item/ItemStack;)Z"))
    private boolean brecherBackport$toolRepair(class_1856 ingredient, class_1799 candidate, Operation<Boolean> original,
            @Share("tier") LocalRef<class_1832> tier) {
        // original is not called here; toolRepair alone decides the result.
        return VanillaTags1212Behavior.toolRepair(tier.get(), ingredient, candidate);
    }
}
