package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.movement.sculk;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2386;
import net.minecraft.class_2680;
import net.minecraft.class_5712;
import net.galvalor.brecher_backport.feature.tweaks.movement.sculk.SculkMeltingBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2386.class)
abstract class IceMeltGameEventMixin {
	/**
	 * Runs at the end of melt, after the block change. Whether the event fires depends on the
	 * feature flag alone, so ice that evaporates in an ultrawarm level is heard too.
	 */
	@Inject(method = "melt", at = @At("TAIL"))
	private void brecherBackport$emitMelt(class_2680 state, class_1937 level, class_2338 pos, CallbackInfo ci) {
		if (SculkMeltingBehavior.emitsIceMelt(SculkMeltingBehavior.enabled())) {
			level.method_43276(class_5712.field_28165, pos, class_5712.class_7397.method_43287(state));
		}
	}
}
