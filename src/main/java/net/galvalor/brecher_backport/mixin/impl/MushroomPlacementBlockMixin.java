/*
 * Replaces the survival checks of the targeted block class with MushroomPlacementBehavior while
 * the "mushroom_placement" feature is enabled. The result of "canSurvive" is replaced by
 * MushroomPlacementBehavior.canSurvive, and the survival checks made inside "randomTick" are
 * replaced by MushroomPlacementBehavior.canSpreadTo. When the feature is off, the head injection
 * sets nothing and the wrapped call runs the original check, so the original behaviour is kept.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_2338;
import net.minecraft.class_2420;
import net.minecraft.class_2680;
import net.minecraft.class_4538;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.mushroom_placement.MushroomPlacementBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2420.class)
abstract class MushroomPlacementBlockMixin
		implements AppliedMixinMarkers.MushroomPlacementBlock {
	/**
	 * Setting a return value on this cancellable head injection skips the whole original
	 * "canSurvive" body.
	 */
	@Inject(method = "canSurvive", at = @At("HEAD"), cancellable = true)
	private void brecherBackport$centreSupport(
			class_2680 state,
			class_4538 world,
			class_2338 position,
			CallbackInfoReturnable<Boolean> cir
	) {
		if (FeatureStateAccess.effective().isEnabled("mushroom_placement")) {
			cir.setReturnValue(MushroomPlacementBehavior.canSurvive(world, position));
		}
	}

	/**
	 * require = 2 makes applying fail unless at least two canSurvive calls inside randomTick are
	 * matched, and every matched call gets the spread rule.
	 */
	@WrapOperation(
			method = "randomTick",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/world/level/block/state/BlockState;canSurvive(Lnet/minecraft/world/level/LevelReader;Lnet/minecraft/core/BlockPos;)Z"
			),
			require = 2
	)
	private boolean brecherBackport$spreadRetainsLight(
			class_2680 state,
			class_4538 world,
			class_2338 position,
			Operation<Boolean> original
	) {
		// The flag is read on every call rather than cached in the mixin, and the original check
		// receives the same state, world and position it would have had.
		return FeatureStateAccess.effective().isEnabled("mushroom_placement")
				? MushroomPlacementBehavior.canSpreadTo(world, position)
				: original.call(state, world, position);
	}
}
