/*
 * At the end of class_7528's widget render, hit-tests the mouse against a column that starts at
 * method_55442. The column is method_53532 wide with both edges inclusive. Vertically it runs from
 * method_46427 up to, but not including, method_55443. Inside that box, a false method_44392 gives
 * NOT_ALLOWED; otherwise field_39498 picks RESIZE_NS over POINTING_HAND.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_332;
import net.minecraft.class_7528;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesCursorManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_7528.class)
abstract class AllowCursorChangesScrollWidgetMixin {
	@Shadow
	private boolean field_39498;

	@Shadow
	protected abstract boolean method_44392();

	@Inject(method = "renderWidget(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("TAIL"), require = 1)
	private void brecherBackport$requestScrollWidgetCursor(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo callback) {
		final class_7528 widget = (class_7528) (Object) this;
		final int scrollbarLeft = widget.method_55442();
		// The right edge uses <=, so with method_53532 = 6 the columns scrollbarLeft through
		// scrollbarLeft + 6 all match.
		if (mouseX >= scrollbarLeft && mouseX <= scrollbarLeft + widget.method_53532() && mouseY >= widget.method_46427() && mouseY < widget.method_55443()) {
			AllowCursorChangesCursorManager.request(method_44392()
					? (this.field_39498 ? AllowCursorChangesCursorManager.Shape.RESIZE_NS : AllowCursorChangesCursorManager.Shape.POINTING_HAND)
					: AllowCursorChangesCursorManager.Shape.NOT_ALLOWED);
		}
	}
}
