/*
 * Sets portalState at a position and returns the result of method_8652, first calling method_8651
 * on that position with true when END_PORTAL_FRAME_DROPS is on; the public overload reads the
 * flag, the package-private one receives it.
 */
package net.galvalor.brecher_backport.feature.tweaks.data.mechanics;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.galvalor.brecher_backport.CommonInit;

public final class EndPortalFrameDropBehavior {
    private EndPortalFrameDropBehavior() {
    }

    public static boolean replaceInterior(class_1937 level, class_2338 pos, class_2680 portalState, int flags) {
        return replaceInterior(level, pos, portalState, flags,
                CommonInit.features().isEnabled(TweaksDataMechanicsRegistrar.END_PORTAL_FRAME_DROPS));
    }

    static boolean replaceInterior(class_1937 level, class_2338 pos, class_2680 portalState, int flags, boolean enabled) {
        if (enabled) {
            // Runs before method_8652 so that it still acts on the block that was at pos; once the
            // portal state is set, that block is already gone.
            level.method_8651(pos, true, null);
        }
        // The result is returned unchanged whether or not the flag is on.
        return level.method_8652(pos, portalState, flags);
    }
}
