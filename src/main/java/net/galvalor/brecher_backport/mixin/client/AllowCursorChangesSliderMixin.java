/*
 * Tracks press and release on each class_357 in its own flag. At the end of each widget render, it
 * requests a cursor while method_49606 holds. A false method_37303 gives NOT_ALLOWED; otherwise
 * the flag picks RESIZE_EW after a press and POINTING_HAND otherwise.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_332;
import net.minecraft.class_357;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesCursorManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_357.class)
abstract class AllowCursorChangesSliderMixin {
	/**
	 * Starts false for each widget; only the two injections below change it, at the end of onClick
	 * and onRelease.
	 */
	@Unique
	private boolean brecherBackport$cursorDragging;

	@Inject(method = "onClick(DD)V", at = @At("TAIL"), require = 1)
	private void brecherBackport$beginSliderDrag(double mouseX, double mouseY, CallbackInfo callback) {
		this.brecherBackport$cursorDragging = true;
	}

	@Inject(method = "onRelease(DD)V", at = @At("TAIL"), require = 1)
	private void brecherBackport$endSliderDrag(double mouseX, double mouseY, CallbackInfo callback) {
		this.brecherBackport$cursorDragging = false;
	}

	@Inject(method = "renderWidget(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("TAIL"), require = 1)
	private void brecherBackport$requestSliderCursor(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo callback) {
		final class_357 widget = (class_357) (Object) this;
		if (!widget.method_49606()) {
			return;
		}

		// method_37303 is checked first, so a widget with an active drag flag still shows
		// NOT_ALLOWED when that check fails.
		AllowCursorChangesCursorManager.request(!widget.method_37303()
				? AllowCursorChangesCursorManager.Shape.NOT_ALLOWED
				: this.brecherBackport$cursorDragging
				? AllowCursorChangesCursorManager.Shape.RESIZE_EW
				: AllowCursorChangesCursorManager.Shape.POINTING_HAND);
	}
}
