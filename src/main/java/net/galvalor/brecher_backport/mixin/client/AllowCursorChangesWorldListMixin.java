/*
 * Adds a tail hook to each world-list entry's render so that an eligible entry asks the shared
 * cursor manager for a pointing-hand cursor while the pointer is over its 32x32 icon. Eligibility
 * combines whether the entry's summary is one of two error-summary subtypes with three flags read
 * from that summary.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_34;
import net.minecraft.class_528;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChanges;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesCursorManager;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_528.class_4272.class)
abstract class AllowCursorChangesWorldListMixin {
    /**
     * Summary of the world this row shows; its runtime type and the three flags read from it
     * decide eligibility.
     */
    @Shadow
    @Final
    private class_34 field_19138;

    /**
     * Requests the pointing-hand cursor over a world entry's action icon.
     */
    @Inject(
            method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIIIIIIZF)V",
            at = @At("TAIL"),
            require = 1
    )
    private void brecherBackport$requestWorldActionCursor(
            class_332 guiGraphics,
            int index,
            int top,
            int left,
            int width,
            int height,
            int mouseX,
            int mouseY,
            boolean hovered,
            float partialTick,
            CallbackInfo ci
    ) {
        // Either subtype marks the summary as an error summary, which is one input to the
        // eligibility check.
        boolean errorSummary = (Object) field_19138 instanceof class_34.class_8578
                || (Object) field_19138 instanceof class_34.class_8896;
        // The hook returns when the entry is ineligible, or when the option read through
        // field_1690 is off and the row is not hovered. So with that option on, a row that is not
        // hovered can still request the cursor.
        if (!AllowCursorChanges.worldActionCursorEligible(
                errorSummary,
                field_19138.method_27021(),
                field_19138.method_255(),
                field_19138.method_38496()
        ) || !class_310.method_1551().field_1690.method_42446().method_41753() && !hovered) {
            return;
        }

        // Only the 32x32 icon area at the row's left edge gets the hand cursor.
        if (mouseX >= left && mouseX < left + 32 && mouseY >= top && mouseY < top + 32) {
            // Example: with left 100 and top 40, a pointer at (131, 71) requests the hand but one
            // at (132, 71) does not, because the upper bounds are exclusive.
            AllowCursorChangesCursorManager.request(AllowCursorChangesCursorManager.Shape.POINTING_HAND);
        }
    }
}
