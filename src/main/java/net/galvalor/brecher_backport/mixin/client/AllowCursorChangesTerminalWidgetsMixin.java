/*
 * At the end of every class_339 render, passes field_22764 and method_49606 to
 * AllowCursorChanges.shouldRequestWidgetCursor to decide whether to act. If so, it requests a
 * cursor for three widget kinds only. Instances of class_4264 or class_8209 get POINTING_HAND when
 * method_37303 holds and NOT_ALLOWED otherwise. class_512 instances get the same treatment only
 * while method_1965 returns false, and all other subclasses request nothing here.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_361;
import net.minecraft.class_4264;
import net.minecraft.class_512;
import net.minecraft.class_8209;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChanges;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesCursorManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_339.class)
abstract class AllowCursorChangesTerminalWidgetsMixin {
	@Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("TAIL"), require = 1)
	private void brecherBackport$requestTerminalWidgetCursor(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo callback) {
		final class_339 widget = (class_339) (Object) this;
		if (!AllowCursorChanges.shouldRequestWidgetCursor(widget.field_22764, widget.method_49606())) {
			return;
		}

		// The injection runs for every class_339 subclass, so these instanceof checks alone limit
		// which widgets change the cursor.
		if (widget instanceof class_4264 || widget instanceof class_8209) {
			AllowCursorChangesCursorManager.request(widget.method_37303()
					? AllowCursorChangesCursorManager.Shape.POINTING_HAND
					: AllowCursorChangesCursorManager.Shape.NOT_ALLOWED);
		} else if (widget instanceof class_512 && !((class_361) (Object) widget).method_1965()) {
			AllowCursorChangesCursorManager.request(widget.method_37303()
					? AllowCursorChangesCursorManager.Shape.POINTING_HAND
					: AllowCursorChangesCursorManager.Shape.NOT_ALLOWED);
		}
	}
}
