/*
 * Requests a cursor when the mouse is over the scroller of class_492's offer list, after the
 * screen's full render. The offer count from the menu decides whether there is a scroller at all.
 * The scroller's vertical position is rebuilt from field_19163 and fixed track constants, and then
 * a 6 by 28 pixel box at that position is hit-tested. field_19164 selects RESIZE_NS over
 * POINTING_HAND.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_1728;
import net.minecraft.class_1916;
import net.minecraft.class_332;
import net.minecraft.class_492;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesContainerAccess;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesCursorManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_492.class)
abstract class AllowCursorChangesMerchantScreenMixin {
	@Shadow
	int field_19163;
	@Shadow
	private boolean field_19164;

	@Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("TAIL"), require = 1)
	private void brecherBackport$requestMerchantCursor(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo callback) {
		final AllowCursorChangesContainerAccess access = (AllowCursorChangesContainerAccess) this;
		final class_1728 handler = (class_1728) (Object) access.brecherBackport$menu();
		final int left = access.brecherBackport$leftPos();
		final int top = access.brecherBackport$topPos();
		final class_1916 offers = handler.method_17438();

		// offerSlots is the number of scroll positions: 7 offers or fewer give 1 or less, so no
		// scroller exists. For example, 10 offers give 4.
		final int offerSlots = offers.size() + 1 - 7;
		if (offerSlots <= 1) {
			return;
		}

		final int scrollBarHeight = 139;
		// With offerSlots = 4: 139 - (27 + 3 * 139 / 4) = 139 - 131 = 8, then scrollerStep = 1 + 8
		// / 4 + 139 / 4 = 37, so position 2 sits 74 pixels down.
		final int remainingHeight = scrollBarHeight - (27 + (offerSlots - 1) * scrollBarHeight / offerSlots);
		final int scrollerStep = 1 + remainingHeight / offerSlots + scrollBarHeight / offerSlots;
		final int topInset = 113;
		final int scroll = Math.min(topInset, field_19163 * scrollerStep);
		// The last position is pinned to topInset so rounding in scrollerStep cannot leave the box
		// short of the track's end.
		final int actualScroll = field_19163 == offerSlots - 1 ? topInset : scroll;
		final int scrollerLeft = left + 94;
		final int scrollerTop = top + 18 + actualScroll;

		// The bottom test uses <=, so the box covers scrollerTop through scrollerTop + 27
		// inclusive.
		if (mouseX >= scrollerLeft && mouseX < scrollerLeft + 6 && mouseY >= scrollerTop && mouseY <= scrollerTop + 27) {
			AllowCursorChangesCursorManager.request(field_19164
					? AllowCursorChangesCursorManager.Shape.RESIZE_NS
					: AllowCursorChangesCursorManager.Shape.POINTING_HAND);
		}
	}
}
