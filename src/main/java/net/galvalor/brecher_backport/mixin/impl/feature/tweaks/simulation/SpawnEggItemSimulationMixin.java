/*
 * Stops the targeted item's useOn at its start when it is used on a block entity of type
 * class_8959 in a server level where SimulationBehavior reports spawner blocks disabled. A
 * class_3222 user also gets the "advMode.notEnabled.spawner" message.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.simulation;

import net.minecraft.class_1269;
import net.minecraft.class_1826;
import net.minecraft.class_1838;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8959;
import net.galvalor.brecher_backport.feature.tweaks.simulation.SimulationBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1826.class)
abstract class SpawnEggItemSimulationMixin {
	@Inject(method = "useOn", at = @At("HEAD"), cancellable = true)
	private void brecherBackport$spawnerBlocksEnabled(class_1838 context, CallbackInfoReturnable<class_1269> cir) {
		if (context.method_8045() instanceof class_3218 level
			&& level.method_8321(context.method_8037()) instanceof class_8959
			&& !SimulationBehavior.spawnerBlocksEnabled(level)) {
			// Users that fail the instanceof check get no message, but the use is still blocked.
			if (context.method_8036() instanceof class_3222 player) {
				player.method_43496(class_2561.method_43471("advMode.notEnabled.spawner"));
			}
			// Setting a return value at HEAD cancels the rest of vanilla useOn and returns
			// class_1269.field_5814.
			cir.setReturnValue(class_1269.field_5814);
		}
	}
}
