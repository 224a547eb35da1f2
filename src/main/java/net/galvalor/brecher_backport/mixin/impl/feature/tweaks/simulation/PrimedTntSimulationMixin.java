/*
 * Gives the targeted primed entity a persisted explosion-power field and implements
 * TntExplosionFields for it. The explosion is cancelled when SimulationBehavior.tntExplodes is
 * false for its level. When the "tnt_explosion_power" flag is on, the stored power replaces the
 * float argument passed to Level.explode. The power actually used is recorded as
 * lastExplosionPower. There is no speed factor here.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.simulation;

import net.minecraft.class_1541;
import net.minecraft.class_2487;
import net.galvalor.brecher_backport.feature.tweaks.simulation.SimulationBehavior;
import net.galvalor.brecher_backport.feature.tweaks.simulation.TntExplosionFields;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1541.class)
abstract class PrimedTntSimulationMixin implements TntExplosionFields {
	@Unique
	private float brecherBackport$explosionPower = 4.0F;

	@Unique
	private float brecherBackport$lastExplosionPower = Float.NaN;

	@Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
	private void brecherBackport$saveExplosionPower(class_2487 tag, CallbackInfo ci) {
		// Only a non-default power is written, so untouched entities save without this key.
		if (brecherBackport$explosionPower != 4.0F) {
			tag.method_10548("explosion_power", brecherBackport$explosionPower);
		}
	}

	@Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
	private void brecherBackport$loadExplosionPower(class_2487 tag, CallbackInfo ci) {
		// Absent keys leave the default of 4.0. Present values are clamped before they are stored.
		if (tag.method_10573("explosion_power", 99)) {
			brecherBackport$explosionPower = SimulationBehavior.clampExplosionField(tag.method_10583("explosion_power"));
		}
	}

	@Inject(method = "explode", at = @At("HEAD"), cancellable = true)
	private void brecherBackport$tntExplodesRule(CallbackInfo ci) {
		final class_1541 self = (class_1541) (Object) this;
		// A cancelled explode skips the Level.explode call, so lastExplosionPower keeps its
		// previous value.
		if (!SimulationBehavior.tntExplodes(self.method_37908())) {
			ci.cancel();
		}
	}

	@ModifyArg(method = "explode", at = @At(
		value = "INVOKE",
		target = "Lnet/minecraft/world/level/Level;explode(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/damagesource/DamageSource;Lnet/minecraft/world/level/ExplosionDamageCalculator;DDDFZLnet/minecraft/world/level/Level$ExplosionInteraction;)Lnet/minecraft/world/level/Explosion;"
	), index = 6, require = 1)
	private float brecherBackport$applyExplosionPower(float targetPower) {
		// Index 6 is the float power argument. With the flag on and a stored power of 8, an
		// incoming 4 becomes 8. With the flag off, the incoming value passes through and is still
		// recorded.
		final float selected = SimulationBehavior.enabled("tnt_explosion_power") ? brecherBackport$explosionPower : targetPower;
		brecherBackport$lastExplosionPower = selected;
		return selected;
	}

	@Override
	public float brecherBackport$explosionPower() {
		return brecherBackport$explosionPower;
	}

	@Override
	public void brecherBackport$explosionPower(float value) {
		brecherBackport$explosionPower = SimulationBehavior.clampExplosionField(value);
	}

	/**
	 * The speed factor is fixed at 1.0, and its setter below discards any value, so callers of
	 * TntExplosionFields see no speed scaling for this entity.
	 */
	@Override
	public float brecherBackport$explosionSpeedFactor() {
		return 1.0F;
	}

	@Override
	public void brecherBackport$explosionSpeedFactor(float value) {
	}

	@Override
	public float brecherBackport$lastExplosionPower() {
		return brecherBackport$lastExplosionPower;
	}
}
