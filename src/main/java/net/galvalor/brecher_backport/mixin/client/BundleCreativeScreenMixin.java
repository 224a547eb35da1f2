/*
 * Gives BundleSelectionController.scroll the first chance at the wheel on the creative screen
 * whenever the hovered slot passes method_7681. If the controller reports the scroll as handled,
 * the screen's own handling is cancelled with a result of true; otherwise the screen scrolls as
 * usual.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_1735;
import net.minecraft.class_481;
import net.galvalor.brecher_backport.client.bundle.BundleScreenAccess;
import net.galvalor.brecher_backport.client.bundle.BundleSelectionController;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_481.class)
public abstract class BundleCreativeScreenMixin {
    @Inject(method = "mouseScrolled", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$scrollBundle(
            double mouseX,
            double mouseY,
            double scrollX,
            double scrollY,
            CallbackInfoReturnable<Boolean> callback
    ) {
        class_1735 slot = ((BundleScreenAccess) this).brecherBackport$hoveredSlot();
        // The creative screen inherits the hovered-slot accessor from the container screen mixin.
        if (slot != null && slot.method_7681()
                && BundleSelectionController.scroll(slot, scrollX, scrollY)) {
            // Setting the return value cancels the rest of the handler, so the screen does not
            // also scroll its own content.
            callback.setReturnValue(true);
        }
    }
}
