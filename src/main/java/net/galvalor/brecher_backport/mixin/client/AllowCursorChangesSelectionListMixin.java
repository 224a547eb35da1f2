/*
 * At the end of class_350's widget render, requests a cursor when the mouse is in a 6-pixel column
 * starting at method_25329. The column's vertical span runs from method_46427 to method_55443,
 * both inclusive. A false method_57717 gives NOT_ALLOWED; otherwise field_22750 chooses RESIZE_NS
 * over POINTING_HAND.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_332;
import net.minecraft.class_350;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesCursorManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_350.class)
abstract class AllowCursorChangesSelectionListMixin {
	@Shadow
	private boolean field_22750;

	@Shadow
	protected abstract boolean method_57717();

	@Shadow
	protected abstract int method_25329();

	@Inject(method = "renderWidget(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("TAIL"), require = 1)
	private void brecherBackport$requestSelectionListCursor(class_332 guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo callback) {
		final class_350<?> list = (class_350<?>) (Object) this;
		final int scrollbarLeft = this.method_25329();
		// The width is fixed with an exclusive right edge, so scrollbarLeft + 5 is the last
		// matching column. The bottom edge is inclusive.
		if (mouseX >= scrollbarLeft && mouseX < scrollbarLeft + 6 && mouseY >= list.method_46427() && mouseY <= list.method_55443()) {
			AllowCursorChangesCursorManager.request(this.method_57717()
					? (this.field_22750 ? AllowCursorChangesCursorManager.Shape.RESIZE_NS : AllowCursorChangesCursorManager.Shape.POINTING_HAND)
					: AllowCursorChangesCursorManager.Shape.NOT_ALLOWED);
		}
	}
}
