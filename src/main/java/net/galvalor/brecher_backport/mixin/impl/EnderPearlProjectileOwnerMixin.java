/*
 * Changes owner handling in class_1676 for ender pearl instances only. getOwner first tries
 * EnderPearlChunkLoadingBehavior.findOwnerAcrossLoadedDimensions with the stored UUID. setOwner
 * deregisters the pearl before the change and registers it again afterward. Reading save data and
 * restoreFrom also register the pearl, so pearls that come from a save or a copy are registered as
 * well.
 */
package net.galvalor.brecher_backport.mixin.impl;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1676;
import net.minecraft.class_1684;
import net.minecraft.class_2487;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics.ender_pearl_chunk_loading.EnderPearlChunkLoadingBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Resolves ender pearl owners across loaded dimensions and keeps pearl registration in sync with owner changes.
 */
@Mixin(class_1676.class)
abstract class EnderPearlProjectileOwnerMixin
		implements AppliedMixinMarkers.EnderPearlProjectileOwner {

	@Shadow
	private @Nullable UUID field_22478;

	@Shadow
	private @Nullable class_1297 field_33399;

	@Inject(method = "getOwner", at = @At("HEAD"), cancellable = true)
	private void brecherBackport$resolveEnderPearlOwnerAcrossDimensions(
			final CallbackInfoReturnable<class_1297> callback) {
		// Needs both a pearl and a stored UUID; when either is missing or no owner is found, the
		// hook does not cancel and vanilla getOwner runs as usual.
		if ((Object) this instanceof class_1684 pearl && this.field_22478 != null) {
			final class_1297 owner = EnderPearlChunkLoadingBehavior.findOwnerAcrossLoadedDimensions(
					pearl, this.field_22478);
			if (owner != null) {
				// The found entity is stored in field_33399 as well as returned, so later reads of
				// that field see it.
				this.field_33399 = owner;
				callback.setReturnValue(owner);
			}
		}
	}

	@Inject(method = "setOwner", at = @At("HEAD"))
	private void brecherBackport$deregisterOldEnderPearlOwner(final class_1297 owner,
			final CallbackInfo callback) {
		// HEAD placement means deregister is called before the owner changes; the RETURN hook
		// below then registers the pearl after the change.
		if ((Object) this instanceof class_1684 pearl) {
			EnderPearlChunkLoadingBehavior.deregister(pearl);
		}
	}

	@Inject(method = "setOwner", at = @At("RETURN"))
	private void brecherBackport$registerNewEnderPearlOwner(final class_1297 owner,
			final CallbackInfo callback) {
		if ((Object) this instanceof class_1684 pearl) {
			EnderPearlChunkLoadingBehavior.register(pearl);
		}
	}

	@Inject(method = "readAdditionalSaveData", at = @At("RETURN"))
	private void brecherBackport$registerLoadedEnderPearl(final class_2487 tag,
			final CallbackInfo callback) {
		// Registers after vanilla has finished reading the tag, so the loaded data is already in
		// place.
		if ((Object) this instanceof class_1684 pearl) {
			EnderPearlChunkLoadingBehavior.register(pearl);
		}
	}

	@Inject(method = "restoreFrom", at = @At("RETURN"))
	private void brecherBackport$registerCopiedEnderPearl(final class_1297 entity,
			final CallbackInfo callback) {
		if ((Object) this instanceof class_1684 pearl) {
			EnderPearlChunkLoadingBehavior.register(pearl);
		}
	}
}
