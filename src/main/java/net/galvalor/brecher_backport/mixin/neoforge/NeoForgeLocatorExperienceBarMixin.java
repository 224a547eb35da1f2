/*
 * At the tail of maybeRenderExperienceBar, calls the shadowed method_1754 a second time whenever
 * LocatorBarHud.drawsMountedExperience reports true for the current client instance.
 */
package net.galvalor.brecher_backport.mixin.neoforge;

import net.minecraft.class_9779;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.locator.LocatorBarHud;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// After the vanilla experience bar, draw it again when the locator bar HUD asks for the mounted
// experience bar.
@Mixin(class_329.class)
abstract class NeoForgeLocatorExperienceBarMixin {
	/**
	 * The empty body is never run; Mixin binds calls to the target class's method with this name
	 * and signature.
	 */
	@Shadow
	private void method_1754(class_332 graphics, int x) {
	}

	/**
	 * TAIL places the call after the method's own drawing, so this draw lands on top.
	 */
	@Inject(method = "maybeRenderExperienceBar", at = @At("TAIL"))
	private void brecherBackport$renderLayeredMountedExperienceBar(
			class_332 graphics, class_9779 delta, CallbackInfo callback) {
		if (LocatorBarHud.drawsMountedExperience(class_310.method_1551())) {
			// x is half of graphics.method_51421() minus 91; a value of 480 gives 149.
			this.method_1754(graphics, graphics.method_51421() / 2 - 91);
		}
	}
}
