/*
 * Requests a cursor shape at the end of class_494's background render by testing the mouse against
 * fixed pixel rectangles. The rectangles are offset from the container's left and top positions,
 * which come through AllowCursorChangesContainerAccess. The scroller column is tested first and
 * gets a resize, pointing-hand or not-allowed shape. Then, only when field_2965 is set, each
 * visible cell of a four-by-four grid is tested, and every cell except the menu's selected index
 * asks for a pointing hand.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_1726;
import net.minecraft.class_332;
import net.minecraft.class_494;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesContainerAccess;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesCursorManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_494.class)
abstract class AllowCursorChangesLoomScreenMixin {
	@Shadow
	private boolean field_2965;
	@Shadow
	private boolean field_2958;
	@Shadow
	private int field_39190;

	/**
	 * require = 1 makes mixin application fail if this injection point is not found, instead of
	 * silently skipping it.
	 */
	@Inject(method = "renderBg(Lnet/minecraft/client/gui/GuiGraphics;FII)V", at = @At("TAIL"), require = 1)
	private void brecherBackport$requestLoomCursor(class_332 guiGraphics, float partialTick, int mouseX, int mouseY, CallbackInfo callback) {
		// The mixin class does not declare this interface, so the cast depends on the target class
		// implementing AllowCursorChangesContainerAccess at runtime.
		final AllowCursorChangesContainerAccess access = (AllowCursorChangesContainerAccess) this;
		final class_1726 menu = (class_1726) (Object) access.brecherBackport$menu();
		final int leftPos = access.brecherBackport$leftPos();
		final int topPos = access.brecherBackport$topPos();
		// Scrolling needs more than the 16 entries a four-by-four grid shows: 16 entries give
		// NOT_ALLOWED over the scroller, and 17 give an active shape.
		boolean hasPatternsToSelect = this.field_2965 && menu.method_43706().size() > 16;
		final int scrollerLeft = leftPos + 119;
		final int scrollerTop = topPos + 13;

		// The scroller box is 12 wide and 56 (14 + 42) tall; field_2958 picks RESIZE_NS over
		// POINTING_HAND.
		if (mouseX >= scrollerLeft && mouseX < scrollerLeft + 12 && mouseY >= scrollerTop && mouseY < scrollerTop + 14 + 42) {
			AllowCursorChangesCursorManager.request(hasPatternsToSelect
					? (this.field_2958 ? AllowCursorChangesCursorManager.Shape.RESIZE_NS : AllowCursorChangesCursorManager.Shape.POINTING_HAND)
					: AllowCursorChangesCursorManager.Shape.NOT_ALLOWED);
		}

		if (!this.field_2965) {
			return;
		}

		final int selectedPattern = menu.method_7647();
		final int reachablePatterns = menu.method_43706().size();
		for (int row = 0; row < 4; ++row) {
			for (int column = 0; column < 4; ++column) {
				// field_39190 offsets rows, so with field_39190 = 2, row 0 column 1 is index (0 +
				// 2) * 4 + 1 = 9. Indices grow in order, so the first one past the list end ends
				// the whole scan.
				final int listIndex = (row + this.field_39190) * 4 + column;
				if (listIndex >= reachablePatterns) {
					return;
				}
				final int patternLeft = leftPos + 60 + column * 14;
				final int patternTop = topPos + 13 + row * 14;
				if (listIndex != selectedPattern && mouseX >= patternLeft && mouseY >= patternTop && mouseX < patternLeft + 14 && mouseY < patternTop + 14) {
					AllowCursorChangesCursorManager.request(AllowCursorChangesCursorManager.Shape.POINTING_HAND);
				}
			}
		}
	}
}
