/*
 * At the end of class_3979's background render, requests a cursor over a 12 by 54 pixel scrollbar
 * at left + 119, top + 15. It also tests each visible cell of a four-column grid holding up to 12
 * entries. method_17954 chooses between NOT_ALLOWED and an active scrollbar shape, with
 * field_17670 picking RESIZE_NS. The grid test runs only when field_17672 is set; it starts at
 * field_17671 and stops at handler.method_17864().
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_332;
import net.minecraft.class_3971;
import net.minecraft.class_3979;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesContainerAccess;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesCursorManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3979.class)
abstract class AllowCursorChangesStonecutterScreenMixin {
	@Shadow
	private boolean field_17670;
	@Shadow
	private int field_17671;
	@Shadow
	private boolean field_17672;

	@Shadow
	abstract boolean method_17954();

	@Inject(method = "renderBg(Lnet/minecraft/client/gui/GuiGraphics;FII)V", at = @At("TAIL"), require = 1)
	private void brecherBackport$requestStonecutterCursor(class_332 context, float delta, int mouseX, int mouseY, CallbackInfo callback) {
		final AllowCursorChangesContainerAccess access = (AllowCursorChangesContainerAccess) this;
		final class_3971 handler = (class_3971) (Object) access.brecherBackport$menu();
		final int left = access.brecherBackport$leftPos();
		final int top = access.brecherBackport$topPos();
		final int scrollbarLeft = left + 119;
		final int scrollbarTop = top + 15;
		if (mouseX >= scrollbarLeft && mouseY >= scrollbarTop && mouseX < scrollbarLeft + 12 && mouseY < scrollbarTop + 54) {
			AllowCursorChangesCursorManager.request(method_17954()
					? (this.field_17670 ? AllowCursorChangesCursorManager.Shape.RESIZE_NS : AllowCursorChangesCursorManager.Shape.POINTING_HAND)
					: AllowCursorChangesCursorManager.Shape.NOT_ALLOWED);
		}

		if (!this.field_17672) {
			return;
		}

		final int recipeCount = handler.method_17864();
		// At most 12 entries are tested: with field_17671 = 8 and 14 entries, indices 8 to 13 give
		// six cells.
		for (int recipe = this.field_17671; recipe < Math.min(this.field_17671 + 12, recipeCount); recipe++) {
			final int gridIndex = recipe - this.field_17671;
			// Cells are 16 wide and 18 tall, so grid index 5 (column 1, row 1) starts at left +
			// 68, top + 33.
			final int recipeLeft = left + 52 + gridIndex % 4 * 16;
			final int recipeTop = top + 14 + gridIndex / 4 * 18 + 1;
			if (mouseX >= recipeLeft && mouseY >= recipeTop && mouseX < recipeLeft + 16 && mouseY < recipeTop + 18) {
				AllowCursorChangesCursorManager.request(AllowCursorChangesCursorManager.Shape.POINTING_HAND);
			}
		}
	}
}
