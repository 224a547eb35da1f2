package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1799;
import net.galvalor.brecher_backport.content.component.provides_banner_patterns.ProvidesBannerPatternsLoomBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The loom's pattern slot (the third anonymous slot its constructor adds) also takes items that
 * carry the provides_banner_patterns component; LoomMenuProvidesBannerPatternsMixin, which holds
 * the marker, offers their patterns and shift-clicks them here.
 */
@Mixin(targets = "net.minecraft.world.inventory.LoomMenu$5")
abstract class LoomMenuPatternSlotMixin {
    @ModifyReturnValue(method = "mayPlace(Lnet/minecraft/world/item/ItemStack;)Z", at = @At("RETURN"), require = 1)
    private boolean brecherBackport$componentPatternItem(boolean bannerPattern, @Local(argsOnly = true) class_1799 stack) {
        return bannerPattern || ProvidesBannerPatternsLoomBehavior.isComponentPatternItem(stack);
    }
}
