/*
 * Gives each class_3222 instance the per-player state that EnderPearlChunkLoadingBehavior uses
 * through EnderPearlOwnerAccess: a set of tracked pearls, a versioned payload and a restored flag.
 * Loading, saving and restoreFrom on the player are forwarded to that behavior after vanilla has
 * done its own work. The behavior then reads or writes these fields through the accessor methods.
 * The two object getters recreate their value when the field is null.
 */
package net.galvalor.brecher_backport.mixin.impl;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1684;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics.ender_pearl_chunk_loading.EnderPearlChunkLoadingBehavior;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics.ender_pearl_chunk_loading.EnderPearlOwnerAccess;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
abstract class EnderPearlServerPlayerMixin implements EnderPearlOwnerAccess,
		AppliedMixinMarkers.EnderPearlServerPlayer {

	/**
	 * A HashSet, so a pearl added twice is stored once.
	 */
	@Unique private Set<class_1684> brecherBackport$trackedEnderPearls = new HashSet<>();
	/**
	 * Starts from VersionedTag.fresh(1) and is replaced only through the setter.
	 */
	@Unique private VersionedTag.Payload brecherBackport$enderPearlPayload = VersionedTag.fresh(1);
	/**
	 * Defaults to false; only the setter changes it.
	 */
	@Unique private boolean brecherBackport$restoredEnderPearls;

	@Inject(method = "readAdditionalSaveData", at = @At("RETURN"))
	private void brecherBackport$loadEnderPearlPayload(final class_2487 tag, final CallbackInfo callback) {
		EnderPearlChunkLoadingBehavior.loadPlayer((class_3222) (Object) this, tag);
	}

	@Inject(method = "addAdditionalSaveData", at = @At("RETURN"))
	private void brecherBackport$saveEnderPearlPayload(final class_2487 tag, final CallbackInfo callback) {
		EnderPearlChunkLoadingBehavior.savePlayer((class_3222) (Object) this, tag);
	}

	@Inject(method = "restoreFrom", at = @At("RETURN"))
	private void brecherBackport$transferEnderPearlLifecycle(final class_3222 source,
			final boolean keepEverything, final CallbackInfo callback) {
		// The new player is passed first, then the source it is restored from.
		EnderPearlChunkLoadingBehavior.restoreFrom((class_3222) (Object) this, source);
	}

	@Override
	public Set<class_1684> brecherBackport$getTrackedEnderPearls() {
		// A null field is replaced with an empty set. The field itself is returned, not a copy, so
		// changes made by callers persist.
		if (this.brecherBackport$trackedEnderPearls == null) {
			this.brecherBackport$trackedEnderPearls = new HashSet<>();
		}
		return this.brecherBackport$trackedEnderPearls;
	}

	@Override
	public VersionedTag.Payload brecherBackport$getEnderPearlPayload() {
		// Same fallback as the set: if null is passed to the setter, the next read replaces it
		// with a new fresh(1) payload.
		if (this.brecherBackport$enderPearlPayload == null) {
			this.brecherBackport$enderPearlPayload = VersionedTag.fresh(1);
		}
		return this.brecherBackport$enderPearlPayload;
	}

	@Override
	public void brecherBackport$setEnderPearlPayload(final VersionedTag.Payload payload) {
		this.brecherBackport$enderPearlPayload = payload;
	}

	@Override
	public boolean brecherBackport$hasRestoredEnderPearls() {
		return this.brecherBackport$restoredEnderPearls;
	}

	@Override
	public void brecherBackport$setRestoredEnderPearls(final boolean restored) {
		this.brecherBackport$restoredEnderPearls = restored;
	}
}
