/*
 * Changes the return value of the mouse settings screen's static options builder. When
 * AllowCursorChanges reports the feature on, the array is replaced by one with the cursor option
 * appended. Otherwise the original array passes through unchanged.
 */
package net.galvalor.brecher_backport.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_315;
import net.minecraft.class_4288;
import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChanges;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Adds the allow-cursor-changes option to the end of the mouse settings list.
 */
@Mixin(class_4288.class)
abstract class AllowCursorChangesMouseSettingsMixin {
    @ModifyReturnValue(
            method = "options(Lnet/minecraft/client/Options;)[Lnet/minecraft/client/OptionInstance;",
            at = @At("RETURN"),
            require = 1
    )
    private static class_7172<?>[] brecherBackport$appendAllowCursorChanges(class_7172<?>[] original, class_315 options) {
        if (!AllowCursorChanges.isEnabled()) return original;
        // The cast relies on the game's options object implementing AllowCursorChangesOptions;
        // otherwise it throws ClassCastException.
        return AllowCursorChanges.appendMouseOption(original, ((AllowCursorChangesOptions) options).brecherBackport$allowCursorChanges());
    }
}
