/*
 * Requests a pointing hand at the start of class_332.renderComponentHoverEffect whenever the style
 * is non-null and its method_10970 value is non-null. Because the injection is at HEAD, the
 * request happens even if the method returns early afterwards.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_2583;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesCursorManager;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_332.class)
abstract class AllowCursorChangesStyledTextMixin {
	@Inject(method = "renderComponentHoverEffect(Lnet/minecraft/client/gui/Font;Lnet/minecraft/network/chat/Style;II)V", at = @At("HEAD"), require = 1)
	private void brecherBackport$requestClickableTextCursor(class_327 font, @Nullable class_2583 style, int mouseX, int mouseY, CallbackInfo callback) {
		if (style != null && style.method_10970() != null) {
			AllowCursorChangesCursorManager.request(AllowCursorChangesCursorManager.Shape.POINTING_HAND);
		}
	}
}
