package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_437;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesCursorManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * After the chat screen renders, looks up the style under the mouse in the chat component and
 * requests a pointing-hand cursor when that style is actionable.
 */
@Mixin(class_408.class)
abstract class AllowCursorChangesChatScreenMixin {
    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("TAIL"), require = 1)
    private void brecherBackport$requestChatCursor(
        class_332 graphics,
        int mouseX,
        int mouseY,
        float partialTick,
        CallbackInfo callbackInfo
    ) {
        class_2583 style = class_310.method_1551().field_1705.method_1743().method_1816(mouseX, mouseY);
        // && binds tighter than ||: this matches when method_10970 is non-null, or when
        // method_25442 is true and method_10955 is non-null, always with style non-null.
        if (style != null && (style.method_10970() != null || class_437.method_25442() && style.method_10955() != null)) {
            AllowCursorChangesCursorManager.request(AllowCursorChangesCursorManager.Shape.POINTING_HAND);
        }
    }
}
