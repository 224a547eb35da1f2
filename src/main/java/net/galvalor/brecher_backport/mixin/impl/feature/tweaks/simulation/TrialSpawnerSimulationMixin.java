/*
 * Forces canSpawnInLevel to false for server levels where SimulationBehavior reports spawner
 * blocks disabled. Everything else runs the original check.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.simulation;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_8963;
import net.galvalor.brecher_backport.feature.tweaks.simulation.SimulationBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_8963.class)
abstract class TrialSpawnerSimulationMixin {
	@Inject(method = "canSpawnInLevel", at = @At("HEAD"), cancellable = true)
	private void brecherBackport$spawnerBlocksEnabled(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
		if (level instanceof class_3218 serverLevel && !SimulationBehavior.spawnerBlocksEnabled(serverLevel)) {
			// Non-server levels fail the instanceof pattern and always fall through to the vanilla
			// logic.
			cir.setReturnValue(false);
		}
	}
}
