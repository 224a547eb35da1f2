/*
 * After each class_521.class_4271 entry renders, requests a pointing hand when the mouse is over
 * an active zone of the entry's 32 by 32 icon square. The entry must pass method_20152. The mouse
 * must also be hovering the entry, unless the boolean from method_42446().method_41753() is set.
 * The four flags of field_19129 choose the zones: the whole square, the left half, the top-right
 * quarter, or the bottom-right quarter.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_521;
import net.minecraft.class_5369;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesCursorManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_521.class_4271.class)
abstract class AllowCursorChangesResourcePackListMixin {
	@Shadow
	private class_5369.class_5371 field_19129;

	@Shadow
	abstract boolean method_20152();

	@Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIIIIIIZF)V", at = @At("TAIL"), require = 1)
	private void brecherBackport$requestPackActionCursor(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float delta, CallbackInfo callback) {
		if (!this.method_20152()) {
			return;
		}
		if (!class_310.method_1551().field_1690.method_42446().method_41753() && !hovered) {
			return;
		}

		// Coordinates are taken relative to the entry's x and y, so the icon square is 0 to 31 on
		// both axes.
		final int relativeMouseX = mouseX - x;
		final int relativeMouseY = mouseY - y;
		if (relativeMouseX < 0 || relativeMouseX >= 32 || relativeMouseY < 0 || relativeMouseY >= 32) {
			return;
		}

		// The comparisons are strict, so column 16 matches only through method_29661. With
		// relativeMouseX = 20, row 16 falls in neither right-hand quarter.
		final boolean actionPressed = this.field_19129.method_29661()
				|| this.field_19129.method_29662() && relativeMouseX < 16
				|| this.field_19129.method_29663() && relativeMouseX > 16 && relativeMouseY < 16
				|| this.field_19129.method_29664() && relativeMouseX > 16 && relativeMouseY > 16;
		if (actionPressed) {
			AllowCursorChangesCursorManager.request(AllowCursorChangesCursorManager.Shape.POINTING_HAND);
		}
	}
}
