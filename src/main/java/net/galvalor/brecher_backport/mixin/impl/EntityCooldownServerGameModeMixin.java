/*
 * In both useItem and useItemOn of class_3225, the result of the ItemCooldowns isOnCooldown check
 * is passed, together with the player and stack, to EntityItemCooldowns.useResult, and its answer
 * replaces the original. With require and allow both set to 2, loading fails unless exactly two
 * such call sites are matched.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.entity_item_cooldown.EntityItemCooldowns;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3225.class)
abstract class EntityCooldownServerGameModeMixin
		implements AppliedMixinMarkers.EntityCooldownServerGameMode {

	@ModifyExpressionValue(method = { "useItem", "useItemOn" },
			at = @At(value = "INVOKE",
					target = "Lnet/minecraft/world/item/ItemCooldowns;isOnCooldown(Lnet/minecraft/world/item/Item;)Z"),
			require = 2, allow = 2)
	private boolean brecherBackport$groupCooldown(boolean nativeBlocked,
			@Local(argsOnly = true) final class_3222 player,
			@Local(argsOnly = true) final class_1799 stack) {
		return EntityItemCooldowns.useResult(player, stack, nativeBlocked);
	}
}
