/*
 * Adds per-entity explosion power and speed-factor fields to the targeted cart. It persists them
 * in save data and exposes them through TntExplosionFields. Explosions and priming are cancelled
 * when SimulationBehavior.tntExplodes is false for the entity's level. Otherwise the explode
 * method's constant 4.0 and 1.5 values are swapped for the stored fields, each behind its own
 * feature flag. The power finally passed to Level.explode is captured as lastExplosionPower.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.simulation;

import net.minecraft.class_1282;
import net.minecraft.class_1701;
import net.minecraft.class_2487;
import net.galvalor.brecher_backport.feature.tweaks.simulation.SimulationBehavior;
import net.galvalor.brecher_backport.feature.tweaks.simulation.TntExplosionFields;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1701.class)
abstract class MinecartTntSimulationMixin implements TntExplosionFields {
	/**
	 * The default 4.0 matches both the constant it replaces and the value that save skips writing.
	 */
	@Unique
	private float brecherBackport$explosionPower = 4.0F;

	@Unique
	private float brecherBackport$explosionSpeedFactor = 1.0F;

	/**
	 * Stays NaN until an explode call reaches Level.explode and passes through the capture below.
	 */
	@Unique
	private float brecherBackport$lastExplosionPower = Float.NaN;

	@Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
	private void brecherBackport$saveExplosionFields(class_2487 tag, CallbackInfo ci) {
		// Default values are not written, so carts whose fields were never changed save without
		// these keys.
		if (brecherBackport$explosionPower != 4.0F) {
			tag.method_10548("explosion_power", brecherBackport$explosionPower);
		}
		if (brecherBackport$explosionSpeedFactor != 1.0F) {
			tag.method_10548("explosion_speed_factor", brecherBackport$explosionSpeedFactor);
		}
	}

	@Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
	private void brecherBackport$loadExplosionFields(class_2487 tag, CallbackInfo ci) {
		// Each key is read only when the method_10573 check with 99 passes. Otherwise the field
		// keeps its current value. Loaded values go through clampExplosionField, just like the
		// setters.
		if (tag.method_10573("explosion_power", 99)) {
			brecherBackport$explosionPower = SimulationBehavior.clampExplosionField(tag.method_10583("explosion_power"));
		}
		if (tag.method_10573("explosion_speed_factor", 99)) {
			brecherBackport$explosionSpeedFactor = SimulationBehavior.clampExplosionField(tag.method_10583("explosion_speed_factor"));
		}
	}

	@Inject(method = "explode(Lnet/minecraft/world/damagesource/DamageSource;D)V", at = @At("HEAD"), cancellable = true)
	private void brecherBackport$tntExplodesRule(class_1282 damageSource, double speed, CallbackInfo ci) {
		final class_1701 self = (class_1701) (Object) this;
		// When the rule is off, the explosion is cancelled. If method_7578 holds on the cart,
		// method_31472 runs on it first.
		if (!SimulationBehavior.tntExplodes(self.method_37908())) {
			if (self.method_7578()) {
				self.method_31472();
			}
			ci.cancel();
		}
	}

	@Inject(method = "primeFuse", at = @At("HEAD"), cancellable = true)
	private void brecherBackport$preventPrime(CallbackInfo ci) {
		final class_1701 self = (class_1701) (Object) this;
		// Blocking priming as well means no fuse can start while the rule forbids explosions.
		if (!SimulationBehavior.tntExplodes(self.method_37908())) {
			ci.cancel();
		}
	}

	/**
	 * Replaces the 4.0 constant in explode. With the flag on and a stored power of 6, the value
	 * used is 6 instead of 4. require = 1 makes the mixin fail to apply if that constant is
	 * missing.
	 */
	@ModifyConstant(method = "explode(Lnet/minecraft/world/damagesource/DamageSource;D)V", constant = @Constant(doubleValue = 4.0D), require = 1)
	private double brecherBackport$powerBase(double targetPower) {
		return SimulationBehavior.enabled("tnt_explosion_power") ? brecherBackport$explosionPower : targetPower;
	}

	@ModifyConstant(method = "explode(Lnet/minecraft/world/damagesource/DamageSource;D)V", constant = @Constant(doubleValue = 1.5D), require = 1)
	private double brecherBackport$speedFactor(double targetFactor) {
		// The stored factor scales the constant rather than replacing it. For example, a factor of
		// 2 turns 1.5 into 3.0, and the default 1.0 keeps 1.5.
		return SimulationBehavior.enabled("minecart_explosion_speed_factor") ? targetFactor * brecherBackport$explosionSpeedFactor : targetFactor;
	}

	@ModifyArg(method = "explode(Lnet/minecraft/world/damagesource/DamageSource;D)V", at = @At(
		value = "INVOKE",
		target = "Lnet/minecraft/world/level/Level;explode(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/damagesource/DamageSource;Lnet/minecraft/world/level/ExplosionDamageCalculator;DDDFZLnet/minecraft/world/level/Level$ExplosionInteraction;)Lnet/minecraft/world/level/Explosion;"
	), index = 6, require = 1)
	private float brecherBackport$captureExplosionPower(float selectedPower) {
		brecherBackport$lastExplosionPower = selectedPower;
		return selectedPower;
	}

	@Override
	public float brecherBackport$explosionPower() {
		return brecherBackport$explosionPower;
	}

	/**
	 * Clamps exactly as loading does, so values set at runtime and values read from save data
	 * share one range.
	 */
	@Override
	public void brecherBackport$explosionPower(float value) {
		brecherBackport$explosionPower = SimulationBehavior.clampExplosionField(value);
	}

	@Override
	public float brecherBackport$explosionSpeedFactor() {
		return brecherBackport$explosionSpeedFactor;
	}

	@Override
	public void brecherBackport$explosionSpeedFactor(float value) {
		brecherBackport$explosionSpeedFactor = SimulationBehavior.clampExplosionField(value);
	}

	@Override
	public float brecherBackport$lastExplosionPower() {
		return brecherBackport$lastExplosionPower;
	}
}
