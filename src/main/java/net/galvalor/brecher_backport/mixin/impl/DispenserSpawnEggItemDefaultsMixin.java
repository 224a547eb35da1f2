/*
 * When a class_1792 constructor returns, instances that are also class_1826 have their field_49263
 * value passed through SpawnEggDispenserHooks.withDefaultEntityDataMarker and replaced with the
 * result.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_9323;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.dispenser_spawn_eggs.SpawnEggDispenserHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Adds the dispenser entity-data marker to spawn egg components during Item construction. */
@Mixin(class_1792.class)
abstract class DispenserSpawnEggItemDefaultsMixin
		implements AppliedMixinMarkers.DispenserSpawnEggItemDefaults {

	@Shadow
	@Final
	@Mutable
	private class_9323 field_49263;

	@Inject(method = "<init>", at = @At("RETURN"))
	private void brecherBackport$addSpawnEggEntityDataMarker(
			final class_1792.class_1793 properties,
			final CallbackInfo callback) {
		// The instanceof test runs on the object being built, so subclasses of class_1826 match
		// too; other items keep the field unchanged.
		if ((Object) this instanceof class_1826) {
			this.field_49263 = SpawnEggDispenserHooks.withDefaultEntityDataMarker(this.field_49263);
		}
	}
}
