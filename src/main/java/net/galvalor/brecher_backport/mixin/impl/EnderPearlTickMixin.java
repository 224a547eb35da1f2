/*
 * Wraps the tick of class_1684 for chunk loading. At HEAD the current chunk is captured, and at
 * RETURN the ticket is refreshed, both through EnderPearlChunkLoadingBehavior. In between, two
 * calls inside tick are redirected: the owner isAlive check goes to ownerCountsAsAlive, and the
 * game rules lookup can use the owner's level instead of the pearl's. The ticket timer and the
 * previous chunk coordinates live on each pearl, and the behavior reads and writes them through
 * EnderPearlTicketAccess.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1297;
import net.minecraft.class_1684;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics.ender_pearl_chunk_loading.EnderPearlChunkLoadingBehavior;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics.ender_pearl_chunk_loading.EnderPearlTicketAccess;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1684.class)
abstract class EnderPearlTickMixin implements EnderPearlTicketAccess,
		AppliedMixinMarkers.EnderPearlTick {

	/**
	 * Fields start at zero, so before the first setPreviousEnderPearlChunk call the previous chunk
	 * reads as 0, 0.
	 */
	@Unique private long brecherBackport$enderPearlTicketTimer;
	@Unique private int brecherBackport$previousEnderPearlChunkX;
	@Unique private int brecherBackport$previousEnderPearlChunkZ;

	@Inject(method = "tick", at = @At("HEAD"))
	private void brecherBackport$captureEnderPearlChunk(final CallbackInfo callback) {
		EnderPearlChunkLoadingBehavior.captureChunk((class_1684) (Object) this);
	}

	/**
	 * With no ordinal, every isAlive call on an Entity inside tick is replaced; the call's
	 * receiver arrives as owner.
	 */
	@Redirect(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;isAlive()Z"))
	private boolean brecherBackport$keepPearlDuringEndCredits(final class_1297 owner) {
		return EnderPearlChunkLoadingBehavior.ownerCountsAsAlive(owner);
	}

	@Redirect(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;getGameRules()Lnet/minecraft/world/level/GameRules;"))
	private class_1928 brecherBackport$useOwnerEnderPearlDeathRule(final class_1937 level) {
		// Only when the feature is on and method_24921 returns a class_3222 do the rules come from
		// owner.method_51469(). Otherwise, including a null result or another owner type, it falls
		// back to method_8450 on the level the call was made on.
		if (EnderPearlChunkLoadingBehavior.enabled()
				&& ((class_1684) (Object) this).method_24921() instanceof class_3222 owner) {
			return owner.method_51469().method_8450();
		}
		return level.method_8450();
	}

	@Inject(method = "tick", at = @At("RETURN"))
	private void brecherBackport$refreshEnderPearlTicket(final CallbackInfo callback) {
		// RETURN matches every return point of tick, so early returns also reach this refresh.
		EnderPearlChunkLoadingBehavior.refreshTicketAfterTick((class_1684) (Object) this);
	}

	@Override
	public long brecherBackport$getEnderPearlTicketTimer() {
		return this.brecherBackport$enderPearlTicketTimer;
	}

	@Override
	public void brecherBackport$setEnderPearlTicketTimer(final long timer) {
		this.brecherBackport$enderPearlTicketTimer = timer;
	}

	@Override
	public int brecherBackport$getPreviousEnderPearlChunkX() {
		return this.brecherBackport$previousEnderPearlChunkX;
	}

	@Override
	public int brecherBackport$getPreviousEnderPearlChunkZ() {
		return this.brecherBackport$previousEnderPearlChunkZ;
	}

	@Override
	public void brecherBackport$setPreviousEnderPearlChunk(final int x, final int z) {
		// Both coordinates are written in one call, so they always describe the same chunk.
		this.brecherBackport$previousEnderPearlChunkX = x;
		this.brecherBackport$previousEnderPearlChunkZ = z;
	}
}
