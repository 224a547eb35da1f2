/*
 * Lets MushroomPlacementWorldgen.placeReplacement intercept every "placeWithContext" call on the
 * targeted placed-feature class. It passes along the instance itself together with the context,
 * random source and origin. A non-null Boolean becomes the method's result and the original
 * placement is skipped. Which features get replaced is decided entirely inside placeReplacement;
 * this mixin reads no flag of its own.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_2338;
import net.minecraft.class_5444;
import net.minecraft.class_5819;
import net.minecraft.class_6796;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.mushroom_placement.MushroomPlacementWorldgen;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_6796.class)
abstract class MushroomPlacementPlacedFeatureMixin
		implements AppliedMixinMarkers.MushroomPlacementPlacedFeature {
	@Inject(
			method = "placeWithContext",
			at = @At("HEAD"),
			cancellable = true
	)
	private void brecherBackport$terminalMushroomPlacement(
			class_5444 context,
			class_5819 random,
			class_2338 origin,
			CallbackInfoReturnable<Boolean> cir
	) {
		// A null result means vanilla placement should proceed unchanged
		Boolean result = MushroomPlacementWorldgen.placeReplacement(
				(class_6796) (Object) this,
				context,
				random,
				origin
		);
		// Both TRUE and FALSE cancel the original placement, so a replacement that fails still
		// stops the original from running.
		if (result != null) {
			cir.setReturnValue(result);
		}
	}
}
