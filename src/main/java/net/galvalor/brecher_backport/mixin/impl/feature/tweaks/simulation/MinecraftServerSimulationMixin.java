package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.simulation;

import net.minecraft.class_1937;
import net.minecraft.server.MinecraftServer;
import net.galvalor.brecher_backport.feature.tweaks.simulation.SimulationBehavior;
import net.galvalor.brecher_backport.feature.tweaks.simulation.SimulationGameRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MinecraftServer.class)
abstract class MinecraftServerSimulationMixin {
	/**
	 * The vanilla result is passed into SimulationBehavior, which returns the final value.
	 */
	@Inject(method = "isSpawningMonsters", at = @At("RETURN"), cancellable = true)
	private void brecherBackport$spawnMonsters(CallbackInfoReturnable<Boolean> cir) {
		final MinecraftServer self = (MinecraftServer) (Object) this;
		cir.setReturnValue(SimulationBehavior.monsterSpawning(self, cir.getReturnValue()));
	}

	/**
	 * The pvp rule is looked up by name through SimulationGameRules, with the vanilla result
	 * passed alongside.
	 */
	@Inject(method = "isPvpAllowed", at = @At("RETURN"), cancellable = true)
	private void brecherBackport$pvp(CallbackInfoReturnable<Boolean> cir) {
		final MinecraftServer self = (MinecraftServer) (Object) this;
		cir.setReturnValue(SimulationBehavior.serverRule(self, SimulationGameRules.key("pvp"), cir.getReturnValue()));
	}

	/**
	 * The level is passed so the decision can differ per level. The dedicated server's override
	 * has its own hook.
	 */
	@Inject(method = "isLevelEnabled", at = @At("RETURN"), cancellable = true)
	private void brecherBackport$netherPortal(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
		final MinecraftServer self = (MinecraftServer) (Object) this;
		cir.setReturnValue(SimulationBehavior.levelEnabled(self, level, cir.getReturnValue()));
	}
}
