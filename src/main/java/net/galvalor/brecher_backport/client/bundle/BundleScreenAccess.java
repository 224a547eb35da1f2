/*
 * Declares a single accessor that returns a screen's hovered slot.
 */
package net.galvalor.brecher_backport.client.bundle;

import net.minecraft.class_1735;

public interface BundleScreenAccess {
    class_1735 brecherBackport$hoveredSlot();
}
