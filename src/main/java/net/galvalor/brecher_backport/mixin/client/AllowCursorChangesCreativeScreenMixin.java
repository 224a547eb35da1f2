/*
 * Injects at the end of the background render of class_481 and, from the mouse position, asks
 * AllowCursorChangesCursorManager for cursor shapes. The screen origin and image height come
 * through AllowCursorChangesContainerAccess, and tab offsets come from method_47422. Hovering any
 * listed tab other than field_2896 requests a pointing hand. A second region, tested by
 * method_2467, picks its shape from method_2465 and field_2892.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_1761;
import net.minecraft.class_332;
import net.minecraft.class_481;
import net.minecraft.class_7706;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesContainerAccess;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesCursorManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_481.class)
abstract class AllowCursorChangesCreativeScreenMixin {

    @Shadow
    private static class_1761 field_2896;

    @Shadow
    private boolean field_2892;

    @Shadow
    protected abstract boolean method_2467(double mouseX, double mouseY);

    @Shadow
    abstract boolean method_2465();

    @Shadow
    abstract int method_47422(class_1761 group);

    @Inject(
        method = "renderBg(Lnet/minecraft/client/gui/GuiGraphics;FII)V",
        at = @At("TAIL"),
        require = 1
    )
    private void brecherBackport$requestCreativeCursor(
        class_332 graphics,
        float partialTick,
        int mouseX,
        int mouseY,
        CallbackInfo callbackInfo
    ) {
        AllowCursorChangesContainerAccess access =
            (AllowCursorChangesContainerAccess) (Object) this;
        int x = access.brecherBackport$leftPos();
        int y = access.brecherBackport$topPos();
        int imageHeight = access.brecherBackport$imageHeight();
        // Tabs equal to field_2896 are skipped, so only the other tabs can trigger the pointing
        // hand.
        for (class_1761 tab : class_7706.method_47335()) {
            if (tab == field_2896) {
                continue;
            }

            boolean topRow = tab.method_47309() == class_1761.class_7915.field_41049;
            // Top-row tabs start 28 pixels above the top edge, and the others start 4 pixels above
            // the bottom edge. For example, y=50 and imageHeight=136 give tabY=50+132=182.
            int tabY = topRow ? y - 28 : y - -(imageHeight - 4);
            int tabX = x + method_47422(tab);
            // The strict comparisons leave every edge of the 26 by 32 box out. With tabX=100, a
            // mouse at x=100 or x=126 misses, while x=101 through x=125 hits.
            if (mouseX > tabX && mouseY > tabY && mouseX < tabX + 26 && mouseY < tabY + 32) {
                AllowCursorChangesCursorManager.request(AllowCursorChangesCursorManager.Shape.POINTING_HAND);
            }
        }

        // RESIZE_NS is requested when method_2465 and field_2892 both hold, POINTING_HAND when
        // only method_2465 holds, and NOT_ALLOWED when method_2465 is false.
        if (method_2467(mouseX, mouseY)) {
            AllowCursorChangesCursorManager.request(method_2465()
                ? field_2892
                    ? AllowCursorChangesCursorManager.Shape.RESIZE_NS
                    : AllowCursorChangesCursorManager.Shape.POINTING_HAND
                : AllowCursorChangesCursorManager.Shape.NOT_ALLOWED);
        }
    }
}
