/*
 * Adds bundle-selection behaviour to container screens. It exposes the hovered slot through
 * BundleScreenAccess, sends wheel scrolling to BundleSelectionController, and clears a slot's
 * selection when the pointer leaves that slot, when a quick-move or swap click hits it, or when
 * the screen closes. Its one piece of state is the slot that was hovered at the previous render;
 * init and onClose reset it, and render's head and tail update it. When the carried stack is
 * non-empty and the hovered slot holds a bundle, it draws that bundle's tooltip itself.
 */
package net.galvalor.brecher_backport.mixin.client;

import java.util.List;

import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4069;
import net.minecraft.class_465;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.bundle.BundleScreenAccess;
import net.galvalor.brecher_backport.client.bundle.BundleSelectionController;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.bundle.BundleFeatureLogic;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_465.class)
public abstract class BundleContainerScreenMixin implements BundleScreenAccess {
    @Shadow protected class_1735 field_2787;
    @Shadow protected class_1703 field_2797;
    @Shadow protected abstract List<class_2561> method_51454(class_1799 stack);
    /**
     * Slot that was hovered before this frame's render updated field_2787. It is null after init
     * or onClose, and in that case the tail hook clears nothing.
     */
    @Unique private class_1735 brecherBackport$previousHoveredSlot;

    @Override
    public class_1735 brecherBackport$hoveredSlot() {
        return field_2787;
    }

    @Inject(method = "init", at = @At("HEAD"))
    private void brecherBackport$resetBundleScroll(CallbackInfo callback) {
        // A new init starts with fresh scroll state and no remembered slot, so the first render
        // afterwards cannot clear a selection.
        BundleSelectionController.resetScroll();
        brecherBackport$previousHoveredSlot = null;
    }

    /**
     * The controller receives this screen and the hovered slot, which may be null, and returns
     * whether it consumed the scroll.
     */
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return BundleSelectionController.dispatchScroll(
                (class_4069) (Object) this, field_2787, mouseX, mouseY, scrollX, scrollY);
    }

    /**
     * This delegates to mouseScrolled, so scroll calls that arrive under either name reach the
     * same controller dispatch.
     */
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        return this.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Inject(method = "render", at = @At("HEAD"))
    private void brecherBackport$rememberHoveredSlot(
            class_332 graphics,
            int mouseX,
            int mouseY,
            float partialTick,
            CallbackInfo callback
    ) {
        // The snapshot is taken before the rest of render runs, so if render changes field_2787,
        // the tail hook sees both values within the same frame.
        brecherBackport$previousHoveredSlot = field_2787;
    }

    @Inject(method = "render", at = @At("TAIL"))
    private void brecherBackport$clearSelectionAfterHover(
            class_332 graphics,
            int mouseX,
            int mouseY,
            float partialTick,
            CallbackInfo callback
    ) {
        // Drop the bundle selection once the pointer has moved off the previously hovered slot.
        if (brecherBackport$previousHoveredSlot != null && brecherBackport$previousHoveredSlot != field_2787) {
            // Example: if the pointer moves from slot A to slot B, previous is A and current is B,
            // so A's selection is cleared. Moving from A onto empty space, where current is null,
            // clears A as well.
            BundleSelectionController.clear(brecherBackport$previousHoveredSlot);
        }
        brecherBackport$previousHoveredSlot = field_2787;
    }

    @Inject(method = "slotClicked", at = @At("HEAD"))
    private void brecherBackport$clearMovedSelection(
            class_1735 slot,
            int slotId,
            int button,
            class_1713 slotAction,
            CallbackInfo callback
    ) {
        // Clear the bundle selection before a quick-move or swap moves the slot's stack.
        if (slot != null && (slotAction == class_1713.field_7794 || slotAction == class_1713.field_7791)) {
            BundleSelectionController.clear(slot);
        }
    }

    @Inject(method = "onClose", at = @At("HEAD"))
    private void brecherBackport$clearSelectionOnClose(CallbackInfo callback) {
        // Only the slot hovered at close is cleared. After that, scroll state and the remembered
        // slot are reset the same way init resets them.
        if (field_2787 != null) {
            BundleSelectionController.clear(field_2787);
        }
        BundleSelectionController.resetScroll();
        brecherBackport$previousHoveredSlot = null;
    }

    @Inject(method = "renderTooltip", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$tooltipWithCarriedItem(
            class_332 graphics,
            int mouseX,
            int mouseY,
            CallbackInfo callback
    ) {
        // If any condition fails, the normal tooltip path runs: the feature is off, nothing is
        // carried, no slot is hovered, the slot fails method_7681, or its stack is not a bundle.
        if (!ClientFeatureState.current().isEnabled("bundle")
                || field_2797.method_34255().method_7960()
                || field_2787 == null
                || !field_2787.method_7681()
                || !BundleFeatureLogic.isBundle(field_2787.method_7677())) {
            return;
        }

        class_1799 stack = field_2787.method_7677();
        // Draws the lines from method_51454 together with the stack's method_32347 component at
        // the pointer, then cancels so the default tooltip is not drawn as well.
        graphics.method_51437(
                class_310.method_1551().field_1772,
                method_51454(stack),
                stack.method_32347(),
                mouseX,
                mouseY
        );
        callback.cancel();
    }
}
