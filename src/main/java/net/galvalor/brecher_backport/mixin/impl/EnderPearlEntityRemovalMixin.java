/*
 * Just before any class_1297 is marked removed, ender pearl instances are deregistered from
 * EnderPearlChunkLoadingBehavior unless the removal reason is field_27001.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1297;
import net.minecraft.class_1684;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics.ender_pearl_chunk_loading.EnderPearlChunkLoadingBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
abstract class EnderPearlEntityRemovalMixin
		implements AppliedMixinMarkers.EnderPearlEntityRemoval {

	@Inject(method = "setRemoved", at = @At("HEAD"))
	private void brecherBackport$deregisterRemovedEnderPearl(
			final class_1297.class_5529 reason, final CallbackInfo callback) {
		// HEAD injection means deregistration happens before the vanilla removal logic; other
		// entity types and the one excluded reason pass through untouched.
		if ((Object) this instanceof class_1684 pearl
				&& reason != class_1297.class_5529.field_27001) {
			EnderPearlChunkLoadingBehavior.deregister(pearl);
		}
	}
}
