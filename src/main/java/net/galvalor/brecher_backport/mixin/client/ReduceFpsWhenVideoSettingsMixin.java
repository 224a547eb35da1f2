/*
 * Hooks the return of the video settings screen's static options builder. Two lookups on the same
 * Options object supply the vsync option as the anchor and the added inactivity limit option.
 * ReduceFpsWhen.insertAfterVsync builds the array that is returned in place of the original.
 */
package net.galvalor.brecher_backport.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_315;
import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.tweaks.reduce_fps_when.ReduceFpsWhen;
import net.galvalor.brecher_backport.client.feature.tweaks.reduce_fps_when.ReduceFpsWhenOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Adds the Reduce FPS When option to the video settings, right after vsync.
 */
@Mixin(targets = "net.minecraft.client.gui.screens.options.VideoSettingsScreen")
abstract class ReduceFpsWhenVideoSettingsMixin {
    /**
     * require = 1 turns a missing return point into a load failure rather than a silently absent
     * option.
     */
    @ModifyReturnValue(
            method = "options(Lnet/minecraft/client/Options;)[Lnet/minecraft/client/OptionInstance;",
            at = @At("RETURN"),
            require = 1
    )
    private static class_7172<?>[] brecherBackport$insertInactivityFpsLimit(class_7172<?>[] original, class_315 options) {
        // With the feature off, the list is returned exactly as built.
        if (!ReduceFpsWhen.isEnabled()) return original;
        // Both casts work on the same Options instance, which carries the accessor and the added
        // option interface.
        return ReduceFpsWhen.insertAfterVsync(original, ((VideoSettingsOptionsAccessor) options).brecherBackport$enableVsync(),
                ((ReduceFpsWhenOptions) options).brecherBackport$inactivityFpsLimit());
    }
}
