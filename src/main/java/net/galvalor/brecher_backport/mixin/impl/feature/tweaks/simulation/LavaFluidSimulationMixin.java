/*
 * Cancels the targeted fluid's randomTick at its start whenever SimulationBehavior.fireMayTick
 * rejects the position in a server level.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.simulation;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3616;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.feature.tweaks.simulation.SimulationBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3616.class)
abstract class LavaFluidSimulationMixin {
	@Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
	private void brecherBackport$boundLavaFire(class_1937 level, class_2338 pos, class_3610 state, class_5819 random, CallbackInfo ci) {
		// Only server levels are checked. Any other level fails the instanceof pattern and always
		// ticks normally, so client-side ticks are never cancelled here.
		if (level instanceof class_3218 serverLevel && !SimulationBehavior.fireMayTick(serverLevel, pos)) {
			ci.cancel();
		}
	}
}
