/*
 * Gives each instance of the mixed-in player class its own EntityItemCooldowns object and exposes
 * it through the PlayerState interface. The player's tick advances that state right after the
 * ItemCooldowns tracker ticks. The addCooldown call in disableShield runs inside
 * NativeCooldownUse.during. interactOn returns early when the item in the given hand is on
 * cooldown. The interact check reads the same object that tick advances, so both work on one
 * shared state.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1796;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.entity_item_cooldown.EntityItemCooldowns;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.entity_item_cooldown.NativeCooldownUse;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hosts the per-player cooldown state and routes the shield-disable cooldown through
 * {@link NativeCooldownUse}.
 */
@Mixin(net.minecraft.class_1657.class)
abstract class EntityItemCooldownPlayerMixin implements EntityItemCooldowns.PlayerState, AppliedMixinMarkers.EntityItemCooldownPlayer {
	/**
	 * Created once per player and never reassigned, so the tick hook, the shield wrapper and the
	 * interact check all use this instance.
	 */
	@Unique
	private final EntityItemCooldowns brecherBackport$cooldowns = new EntityItemCooldowns();

	@Override
	public EntityItemCooldowns brecherBackport$entityItemCooldowns() {
		return brecherBackport$cooldowns;
	}

	/**
	 * Injected after the ItemCooldowns tick call inside tick, so this state advances in the same
	 * tick as the tracker; require = 1 makes the mixin fail to apply if that call is not found.
	 */
	@Inject(method = "tick", at = @At(
		value = "INVOKE",
		target = "Lnet/minecraft/world/item/ItemCooldowns;tick()V",
		shift = At.Shift.AFTER), require = 1)
	private void brecherBackport$expireGroupCooldowns(CallbackInfo callback) {
		brecherBackport$cooldowns.tick((class_1657) (Object) this);
	}

	@WrapOperation(method = "disableShield", at = @At(
		value = "INVOKE",
		target = "Lnet/minecraft/world/item/ItemCooldowns;addCooldown(Lnet/minecraft/world/item/Item;I)V"),
		require = 1)
	private void brecherBackport$shieldGroup(
		class_1796 tracker, class_1792 item, int ticks,
		Operation<Void> original) {
		class_1657 player = (class_1657) (Object) this;
		// The wrapped addCooldown still runs through the supplied lambda with its original
		// arguments; during also receives method_6030() and false, and the result callback always
		// returns false.
		NativeCooldownUse.during(player, player.method_6030(), false,
			() -> original.call(tracker, item, ticks), (use, result) -> false);
	}

	@Inject(method = "interactOn", at = @At("HEAD"), cancellable = true, require = 1)
	private void brecherBackport$checkHeldCooldown(
		class_1297 target, class_1268 hand, CallbackInfoReturnable<class_1269> callback) {
		class_1657 player = (class_1657) (Object) this;
		// Same skip conditions as the armor-stand wrapper: method_7325() true or the feature
		// disabled for this player leaves interactOn untouched.
		if (player.method_7325() || !EntityItemCooldowns.enabled(player)) { return; }
		if (brecherBackport$cooldowns.isOnCooldown(player, player.method_5998(hand))) {
			// Setting the return value at HEAD cancels interactOn before its body runs; when the
			// item is not on cooldown the callback is left alone and vanilla logic proceeds.
			callback.setReturnValue(class_1269.field_5811);
		}
	}
}
