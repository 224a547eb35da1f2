/*
 * Cancels the targeted class's serverTick before it runs when SimulationBehavior reports spawner
 * blocks disabled for the given server level.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.simulation;

import net.minecraft.class_1917;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.galvalor.brecher_backport.feature.tweaks.simulation.SimulationBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1917.class)
abstract class BaseSpawnerSimulationMixin {
	@Inject(method = "serverTick", at = @At("HEAD"), cancellable = true)
	private void brecherBackport$spawnerBlocksEnabled(class_3218 level, class_2338 pos, CallbackInfo ci) {
		// Cancelling at HEAD skips the whole tick, including any spawning in that tick.
		if (!SimulationBehavior.spawnerBlocksEnabled(level)) {
			ci.cancel();
		}
	}
}
