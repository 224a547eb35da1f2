package net.galvalor.brecher_backport.mixin.neoforge;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.locator.LocatorBarHud;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// After the vanilla experience bar, draw it again when the locator bar HUD asks for the mounted
// experience bar.
@Mixin(Gui.class)
abstract class NeoForgeLocatorExperienceBarMixin {
	/**
	 * Binds to Gui's private renderExperienceBar. This body never runs.
	 */
	@Shadow
	private void renderExperienceBar(GuiGraphics graphics, int x) {
	}

	/**
	 * Runs at TAIL, so the extra bar is drawn over anything the vanilla method drew.
	 */
	@Inject(method = "maybeRenderExperienceBar", at = @At("TAIL"))
	private void brecherBackport$renderLayeredMountedExperienceBar(
			GuiGraphics graphics, DeltaTracker delta, CallbackInfo callback) {
		if (LocatorBarHud.drawsMountedExperience(Minecraft.getInstance())) {
			// 91 is half of the 182-pixel experience bar, so the bar is centred. For example, a
			// GUI width of 427 gives x = 213 - 91 = 122.
			this.renderExperienceBar(graphics, graphics.guiWidth() / 2 - 91);
		}
	}
}
