package net.galvalor.brecher_backport.mixin.client;

import java.util.Map;

import net.minecraft.class_332;
import net.minecraft.class_454;
import net.minecraft.class_457;
import net.minecraft.class_8779;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesAdvancementAccess;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesCursorManager;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs after the advancements screen renders and asks AllowCursorChangesCursorManager for a cursor
 * shape. It computes the panel's top-left from the screen size and checks the unselected tabs
 * under the mouse for a pointing hand. When field_2718 is set and a tab is selected, it picks a
 * resize shape from that tab's scroll axes.
 */
@Mixin(class_457.class)
abstract class AllowCursorChangesAdvancementsScreenMixin {
    @Shadow
    private Map<class_8779, class_454> field_2719;
    @Shadow
    private @Nullable class_454 field_2720;
    @Shadow
    private boolean field_2718;

    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("TAIL"), require = 1)
    private void brecherBackport$requestAdvancementCursor(
        class_332 graphics,
        int mouseX,
        int mouseY,
        float partialTick,
        CallbackInfo callbackInfo
    ) {
        class_457 screen = (class_457) (Object) this;
        // Centers the panel; for example, a width of 452 gives (452 - 252) / 2 = 100.
        int minX = (screen.field_22789 - 252) / 2;
        int minY = (screen.field_22790 - 140) / 2;
        // With one tab or none, no tab can be switched to, so the hover check is skipped.
        boolean canChangeTabs = this.field_2719.size() > 1;
        if (canChangeTabs) {
            for (class_454 tab : this.field_2719.values()) {
                // The selected tab is excluded; if several tabs report a hit, request is called
                // once for each.
                if (tab != this.field_2720 && tab.method_2316(minX, minY, mouseX, mouseY)) {
                    AllowCursorChangesCursorManager.request(AllowCursorChangesCursorManager.Shape.POINTING_HAND);
                }
            }
        }
        if (this.field_2718 && this.field_2720 != null) {
            AllowCursorChangesAdvancementAccess advancement = (AllowCursorChangesAdvancementAccess) this.field_2720;
            boolean horizontal = advancement.brecherBackport$canScrollHorizontally();
            boolean vertical = advancement.brecherBackport$canScrollVertically();
            // Both axes request RESIZE_ALL and a single axis requests its own shape; with neither
            // axis, no request is made.
            if (horizontal && vertical) {
                AllowCursorChangesCursorManager.request(AllowCursorChangesCursorManager.Shape.RESIZE_ALL);
            } else if (horizontal) {
                AllowCursorChangesCursorManager.request(AllowCursorChangesCursorManager.Shape.RESIZE_EW);
            } else if (vertical) {
                AllowCursorChangesCursorManager.request(AllowCursorChangesCursorManager.Shape.RESIZE_NS);
            }
        }
    }
}
