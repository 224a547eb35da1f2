/*
 * Turns scroll input over a hovered bundle slot into a change of that bundle's selected item
 * index. The change is applied to the stack at once and sent to the server as a
 * BundleSelectionPayload carrying the slot index. dispatchScroll offers the event to the bundle
 * first, and otherwise to the container's child element under the mouse. Fractional deltas build
 * up in static fields shared by every call until resetScroll clears them.
 */
package net.galvalor.brecher_backport.client.bundle;

import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_4069;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.bundle.BundleFeatureLogic;
import net.galvalor.brecher_backport.network.BundleSelectionPayload;
import net.galvalor.brecher_backport.platform.Services;

public final class BundleSelectionController {
    private static double accumulatedX;
    private static double accumulatedY;

    private BundleSelectionController() {
    }

    public static boolean scroll(class_1735 slot, double deltaX, double deltaY) {
        class_1799 stack = slot.method_7677();
        if (!ClientFeatureState.current().isEnabled("bundle") || !BundleFeatureLogic.isBundle(stack)) {
            return false;
        }

        int shown = BundleFeatureLogic.numberOfItemsToShow(stack);
        // With nothing to select, the event is left for the screen.
        if (shown == 0) {
            return false;
        }

        int movement = scrollStep(deltaX, deltaY);
        // A partial step still consumes the event, so the screen does not scroll as well.
        if (movement == 0) {
            return true;
        }

        int selected = BundleFeatureLogic.selected(stack);
        int next = nextSelection(movement, selected, shown);
        if (next != selected) {
            BundleFeatureLogic.select(stack, next);
            Services.clientPlayNetwork().sendToServer(new BundleSelectionPayload(slot.field_7874, next));
        }
        return true;
    }

    public static boolean dispatchScroll(class_4069 container, class_1735 hoveredSlot, double mouseX, double mouseY, double deltaX, double deltaY) {
        boolean bundleHandled = hoveredSlot != null && hoveredSlot.method_7681() && scroll(hoveredSlot, deltaX, deltaY);
        return dispatchScroll(container, bundleHandled, mouseX, mouseY, deltaX, deltaY);
    }

    static boolean dispatchScroll(class_4069 container, boolean bundleHandled, double mouseX, double mouseY, double deltaX, double deltaY) {
        return bundleHandled || container.method_19355(mouseX, mouseY)
            .filter(child -> child.method_25401(mouseX, mouseY, deltaX, deltaY))
            .isPresent();
    }

    // Accumulates fractional scroll deltas (reset on direction change) and returns the whole steps taken.
    static int scrollStep(double deltaX, double deltaY) {
        if (accumulatedX != 0.0 && Math.signum(deltaX) != Math.signum(accumulatedX)) accumulatedX = 0.0;
        if (accumulatedY != 0.0 && Math.signum(deltaY) != Math.signum(accumulatedY)) accumulatedY = 0.0;

        accumulatedX += deltaX;
        accumulatedY += deltaY;
        int wholeX = (int) accumulatedX;
        int wholeY = (int) accumulatedY;
        accumulatedX -= wholeX;
        accumulatedY -= wholeY;
        // Example: three deltaY values of 0.4 add up to 1.2, so the third call returns 1 and keeps
        // 0.2; a zero or opposite delta then discards that remainder. Horizontal steps count only
        // when there is no vertical step, and their sign is flipped.
        return wholeY == 0 ? -wholeX : wholeY;
    }

    public static void resetScroll() {
        accumulatedX = 0.0;
        accumulatedY = 0.0;
    }

    static int nextSelection(int movement, int selected, int shown) {
        // Moves one place whatever the step size and wraps within the shown items. With shown 4,
        // selected 0 and movement 1, next is -1, which wraps to 3. The -1 of no selection moves to
        // 0 on negative movement and to 3 on positive.
        int next = Math.max(-1, selected - (int) Math.signum(movement));
        while (next < 0) next += shown;
        while (next >= shown) next -= shown;
        return next;
    }

    public static void clear(class_1735 slot) {
        class_1799 stack = slot.method_7677();
        if (BundleFeatureLogic.isBundle(stack) && BundleFeatureLogic.selected(stack) != -1) {
            BundleFeatureLogic.select(stack, -1);
            Services.clientPlayNetwork().sendToServer(new BundleSelectionPayload(slot.field_7874, -1));
        }
    }
}
