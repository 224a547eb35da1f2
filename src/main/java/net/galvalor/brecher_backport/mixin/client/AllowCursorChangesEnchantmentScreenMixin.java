/*
 * Injects at the end of the background render of class_486 and requests a pointing-hand cursor
 * while the mouse is over an option row that passes the cost check. It casts this to
 * AllowCursorChangesContainerAccess to get the menu and screen origin. It then tests each of the
 * three rows against field_7808, method_7638 and the local player's fields.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_1718;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_486;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesContainerAccess;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesCursorManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_486.class)
abstract class AllowCursorChangesEnchantmentScreenMixin {

    @Inject(
        method = "renderBg(Lnet/minecraft/client/gui/GuiGraphics;FII)V",
        at = @At("TAIL"),
        require = 1
    )
    private void brecherBackport$requestEnchantmentCursor(
        class_332 graphics,
        float partialTick,
        int mouseX,
        int mouseY,
        CallbackInfo callbackInfo
    ) {
        class_310 minecraft = class_310.method_1551();
        AllowCursorChangesContainerAccess access =
            (AllowCursorChangesContainerAccess) (Object) this;
        class_1718 menu = (class_1718) (Object) access.brecherBackport$menu();
        int x = access.brecherBackport$leftPos();
        int y = access.brecherBackport$topPos();
        // method_7638 is read once, and every row compares against the same value.
        int xp = menu.method_7638();

        // Each row is 108 by 19 pixels, starting at x+60 and y+14, and the rows are stacked 19
        // pixels apart.
        for (int option = 0; option < 3; option++) {
            int cost = menu.field_7808[option];
            // A zero cost never qualifies. Otherwise, field_7477 is enough on its own, or
            // method_7638 must be at least option+1 and field_7520 at least cost. For example,
            // option 2 with cost 30 needs 3 and 30.
            boolean enchantable = cost != 0
                && (minecraft.field_1724.method_31549().field_7477
                    || xp >= option + 1 && minecraft.field_1724.field_7520 >= cost);
            // Offsets are measured from the row's top-left corner. For option 1 with y=40, the row
            // starts at 73, so mouse rows 73 through 91 hit (yPos 0 to 18).
            int xPos = mouseX - (x + 60);
            int yPos = mouseY - (y + 14 + 19 * option);
            if (enchantable && xPos >= 0 && yPos >= 0 && xPos < 108 && yPos < 19) {
                AllowCursorChangesCursorManager.request(AllowCursorChangesCursorManager.Shape.POINTING_HAND);
            }
        }
    }
}
