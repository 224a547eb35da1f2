/*
 * Wraps "addBiomes" so that the climate/biome pairs emitted by the original method go through a
 * consumer built by ClimateInsertionEngine.wrap around the caller's mapper. Afterwards, finish is
 * called on that same wrapper. The order matters: finish runs only after the original method has
 * fed every one of its pairs through the wrapper.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mojang.datafixers.util.Pair;

import java.util.function.Consumer;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.minecraft.class_6554;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;
import net.galvalor.brecher_backport.worldgen.climate.ClimateInsertionEngine;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_6554.class)
abstract class OverworldClimateInsertionMixin
		implements AppliedMixinMarkers.OverworldClimateInsertion {
	@WrapMethod(
			method = "addBiomes(Ljava/util/function/Consumer;)V",
			require = 1
	)
	private void brecherBackport$withClimateInsertions(
			Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> mapper,
			Operation<Void> original
	) {
		Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> wrapped =
				ClimateInsertionEngine.wrap(mapper);

		// The original receives the wrapper instead of the caller's mapper, and finish then
		// receives the same wrapper object that saw those pairs.
		original.call(wrapped);
		ClimateInsertionEngine.finish(wrapped);
	}
}
