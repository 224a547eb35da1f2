/*
 * Routes the raid's spawn-position searches and its failed-search limit through
 * RaidSpawnRulesBehavior. The raid's own shadowed field_16619, field_16613 and field_16614 are its
 * inputs. When the behaviour is enabled, both search entry points call the same
 * findRandomSpawnPos, so the cached and direct paths share one search. The limit constant in
 * "tick()" is replaced in every state, with the enabled flag deciding the value.
 */
package net.galvalor.brecher_backport.mixin.impl;

import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3765;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics.raid_spawn_rules.RaidSpawnRulesBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3765.class)
abstract class RaidSpawnRulesMixin implements AppliedMixinMarkers.RaidSpawnRules {
	/**
	 * Shadowed fields read the raid's live values on each call, so the searches always see its
	 * current state.
	 */
	@Shadow
	@Final
	private class_3218 field_16619;
	@Shadow
	private class_2338 field_16613;
	@Shadow
	private int field_16614;

	@Inject(
			method = "getValidSpawnPos(I)Ljava/util/Optional;",
			at = @At("HEAD"),
			cancellable = true,
			require = 1
	)
	private void brecherBackport$useTerminalCachedWaveSearch(
			int groupIncrement,
			CallbackInfoReturnable<Optional<class_2338>> callback
	) {
		if (RaidSpawnRulesBehavior.enabled()) {
			// groupIncrement is ignored here. A fixed 8 attempts is used, and a null position is
			// turned into Optional.empty() instead of being returned as null.
			callback.setReturnValue(Optional.ofNullable(
					RaidSpawnRulesBehavior.findRandomSpawnPos(
							field_16619,
							field_16613,
							field_16614,
							8
					)
			));
		}
	}

	@Inject(
			method = "findRandomSpawnPos(II)Lnet/minecraft/core/BlockPos;",
			at = @At("HEAD"),
			cancellable = true,
			require = 1
	)
	private void brecherBackport$useTerminalWaveSearch(
			int orientation,
			int attempts,
			CallbackInfoReturnable<class_2338> callback
	) {
		if (RaidSpawnRulesBehavior.enabled()) {
			// orientation is ignored, attempts is forwarded as given, and a null position is
			// returned unwrapped.
			callback.setReturnValue(RaidSpawnRulesBehavior.findRandomSpawnPos(
					field_16619,
					field_16613,
					field_16614,
					attempts
			));
		}
	}

	// Replaces the limit on failed spawn searches in tick()
	@ModifyConstant(
			method = "tick()V",
			constant = @Constant(intValue = 3),
			require = 1
	)
	private int brecherBackport$terminalFailedWaveSearchLimit(int terminalLimit) {
		// The original 3 arrives as the parameter but is never used; failedSearchLimit supplies
		// the limit whether the feature is on or off.
		return RaidSpawnRulesBehavior.failedSearchLimit(RaidSpawnRulesBehavior.enabled());
	}
}
