/*
 * After each class_4267.class_4270 entry renders, requests a pointing hand when the mouse is over
 * an active zone of the entry's 32 by 32 icon square. This happens only if the entry is hovered or
 * the boolean from method_42446().method_41753() holds. The right half is active when method_20136
 * is true. The top-left quarter is active for any entry but the first, and the bottom-left quarter
 * for any entry but the last, as counted by method_2984.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4267;
import net.minecraft.class_500;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesCursorManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4267.class_4270.class)
abstract class AllowCursorChangesServerListMixin {
	@Shadow
	private class_500 field_19118;

	@Shadow
	public abstract boolean method_20136();

	@Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIIIIIIZF)V", at = @At("TAIL"), require = 1)
	private void brecherBackport$requestServerActionCursor(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float delta, CallbackInfo callback) {
		if (!class_310.method_1551().field_1690.method_42446().method_41753() && !hovered) {
			return;
		}

		final int relativeMouseX = mouseX - x;
		final int relativeMouseY = mouseY - y;
		if (relativeMouseX < 0 || relativeMouseX >= 32 || relativeMouseY < 0 || relativeMouseY >= 32) {
			return;
		}

		// With method_2984 returning 3, index 2 is last, so only its top-left quarter can match,
		// and index 0 matches only bottom-left. Column and row 16 match only the right-half case,
		// because the comparisons are strict.
		final boolean actionPressed = this.method_20136() && relativeMouseX > 16
				|| index > 0 && relativeMouseX < 16 && relativeMouseY < 16
				|| index < this.field_19118.method_2529().method_2984() - 1 && relativeMouseX < 16 && relativeMouseY > 16;
		if (actionPressed) {
			AllowCursorChangesCursorManager.request(AllowCursorChangesCursorManager.Shape.POINTING_HAND);
		}
	}
}
