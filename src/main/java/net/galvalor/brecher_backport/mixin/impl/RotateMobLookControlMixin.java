/*
 * Adds a per-mob flag, set through RotateLookControl, that keeps the look control from overwriting
 * a commanded rotation. While the flag is set, the look control's tick call inside "serverAiStep"
 * is skipped. The flag is cleared when "tick" returns.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1308;
import net.minecraft.class_1333;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.rotate_command.RotateLookControl;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
abstract class RotateMobLookControlMixin
		implements RotateLookControl, AppliedMixinMarkers.RotateMobLookControl {
	@Unique
	private boolean brecherBackport$commandRotation;

	@Override
	public void brecherBackport$suspendLookControl() {
		brecherBackport$commandRotation = true;
	}

	@Override
	public boolean brecherBackport$lookControlSuspended() {
		return brecherBackport$commandRotation;
	}

	@WrapOperation(
			method = "serverAiStep",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/world/entity/ai/control/LookControl;tick()V"
			),
			require = 1
	)
	private void brecherBackport$keepCommandPitch(
			class_1333 lookControl,
			Operation<Void> original
	) {
		// Skipping this call leaves the mob's rotation as it was set for this step. Everything
		// else in serverAiStep still runs.
		if (!brecherBackport$commandRotation) {
			original.call(lookControl);
		}
	}

	// The suspension only lasts for the tick in which the rotation was applied
	@Inject(
			method = "tick",
			at = @At("RETURN"),
			require = 1
	)
	private void brecherBackport$resumeLookControl(CallbackInfo ci) {
		// The flag is cleared on every normal return from tick, even if it was never set. A
		// suspension requested between ticks therefore holds through the next tick's serverAiStep
		// and ends when that tick returns.
		brecherBackport$commandRotation = false;
	}
}
