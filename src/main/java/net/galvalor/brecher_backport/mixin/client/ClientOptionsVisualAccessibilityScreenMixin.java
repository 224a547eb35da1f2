/*
 * Appends the high contrast block outline option as the last entry of the array returned by
 * class_4189.options when showHighContrastOption is true. Otherwise the returned array is left as
 * it is.
 */
package net.galvalor.brecher_backport.mixin.client;

import java.util.Arrays;

import net.minecraft.class_315;
import net.minecraft.class_4189;
import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.tweaks.client_options_visual_accessibility.ClientOptionsVisualAccessibility;
import net.galvalor.brecher_backport.client.feature.tweaks.client_options_visual_accessibility.ClientOptionsVisualAccessibilityOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4189.class)
abstract class ClientOptionsVisualAccessibilityScreenMixin {
    @Inject(
        method = "options(Lnet/minecraft/client/Options;)[Lnet/minecraft/client/OptionInstance;",
        at = @At("RETURN"),
        cancellable = true,
        require = 1
    )
    private static void brecherBackport$appendHighContrastBlockOutline(class_315 options, CallbackInfoReturnable<class_7172<?>[]> callback) {
        if (!ClientOptionsVisualAccessibility.showHighContrastOption()) {
            return;
        }

        class_7172<?>[] vanilla = callback.getReturnValue();
        // Arrays.copyOf leaves the extra slot null until the next line fills it. For example, 8
        // entries become 9, with the new option at index 8. The cast on options relies on the
        // options mixin adding that interface to class_315.
        class_7172<?>[] extended = Arrays.copyOf(vanilla, vanilla.length + 1);
        extended[vanilla.length] = ((ClientOptionsVisualAccessibilityOptions) options).brecherBackport$highContrastBlockOutline();
        callback.setReturnValue(extended);
    }
}
