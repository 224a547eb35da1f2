/*
 * Emits a game event when a random tick changes the block at its position. The event, position and
 * state-based context match the ice melt hook, and the same feature flag in SculkMeltingBehavior
 * gates it.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.movement.sculk;

import net.minecraft.class_2338;
import net.minecraft.class_2488;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5712;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.feature.tweaks.movement.sculk.SculkMeltingBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2488.class)
abstract class SnowMeltGameEventMixin {
	@Inject(method = "randomTick", at = @At("TAIL"))
	private void brecherBackport$emitMelt(class_2680 state, class_3218 level, class_2338 pos, class_5819 random, CallbackInfo ci) {
		// The flag is checked first, so a disabled feature skips the block lookup below.
		if (!SculkMeltingBehavior.emitsSnowMelt(SculkMeltingBehavior.enabled())) {
			return;
		}
		// This runs at TAIL, so the state read back from pos is the result of the tick. The event
		// fires only when that block no longer matches the ticked state's block, so ticks that
		// leave the block in place stay silent.
		if (!level.method_8320(pos).method_27852(state.method_26204())) {
			level.method_43276(class_5712.field_28165, pos, class_5712.class_7397.method_43287(state));
		}
	}
}
