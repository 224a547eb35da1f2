package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1726;
import net.minecraft.class_1799;
import net.minecraft.class_2582;
import net.minecraft.class_3914;
import net.minecraft.class_6880;
import net.minecraft.class_7871;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.component.provides_banner_patterns.ProvidesBannerPatternsLoomBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The loom offers the patterns of items carrying the provides_banner_patterns component. */
@Mixin(class_1726.class)
abstract class LoomMenuProvidesBannerPatternsMixin implements AppliedMixinMarkers.LoomMenuProvidesBannerPatterns {
    /** The banner pattern lookup of the player's registries, as the menu's own getter reads it. */
    @Unique
    private class_7871<class_2582> brecherBackport$patterns;

    @Inject(method = "<init>(ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/inventory/ContainerLevelAccess;)V",
            at = @At("RETURN"), require = 1)
    private void brecherBackport$keepPatterns(int id, class_1661 inventory, class_3914 access, CallbackInfo callback) {
        brecherBackport$patterns = inventory.field_7546.method_56673().method_46762(class_7924.field_41252);
    }

    /** An empty slot keeps vanilla's no-item patterns; any item asks the component-aware rule. */
    @Inject(method = "getSelectablePatterns(Lnet/minecraft/world/item/ItemStack;)Ljava/util/List;",
            at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$selectablePatterns(class_1799 stack, CallbackInfoReturnable<List<class_6880<class_2582>>> callback) {
        if (!stack.method_7960()) {
            callback.setReturnValue(ProvidesBannerPatternsLoomBehavior.selectablePatterns(stack, brecherBackport$patterns));
        }
    }

    /** Shift-clicking moves a component pattern item into the pattern slot, as it does a banner pattern. */
    @ModifyExpressionValue(method = "quickMoveStack(Lnet/minecraft/world/entity/player/Player;I)Lnet/minecraft/world/item/ItemStack;",
            at = @At(value = "CONSTANT", args = "classValue=net/minecraft/world/item/BannerPatternItem"), require = 1)
    private boolean brecherBackport$isPatternItem(boolean bannerPattern, @Local(ordinal = 1) class_1799 moved) {
        return bannerPattern || ProvidesBannerPatternsLoomBehavior.isPatternItem(moved);
    }
}
