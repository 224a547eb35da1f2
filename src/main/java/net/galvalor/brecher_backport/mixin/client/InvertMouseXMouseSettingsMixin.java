/*
 * When InvertMouseX is enabled, rebuilds the option array returned by class_4288.options so it
 * includes an invert-mouse-X option. It gathers five existing options from class_315, the invert-X
 * option stored on that object, and a proxy built from the invert-Y option. All of these, with the
 * original array, go to InvertMouseX.enabledMouseOptions.
 */
package net.galvalor.brecher_backport.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_315;
import net.minecraft.class_4288;
import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.tweaks.invert_mouse_x.InvertMouseX;
import net.galvalor.brecher_backport.client.feature.tweaks.invert_mouse_x.InvertMouseXOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_4288.class)
abstract class InvertMouseXMouseSettingsMixin {
    @ModifyReturnValue(
            method = "options(Lnet/minecraft/client/Options;)[Lnet/minecraft/client/OptionInstance;",
            at = @At("RETURN"),
            require = 1
    )
    private static class_7172<?>[] brecherBackport$insertInvertMouseX(class_7172<?>[] original, class_315 options) {
        // When the feature is disabled, the original array is returned untouched.
        if (!InvertMouseX.isEnabled()) return original;
        // Read once and used twice: passed directly and as the argument to createInvertYProxy.
        class_7172<Boolean> invertY = options.method_42438();
        // The InvertMouseXOptions cast holds because InvertMouseXOptionsMixin adds that interface
        // to class_315.
        return InvertMouseX.enabledMouseOptions(
                original,
                options.method_42495(),
                options.method_42446(),
                options.method_41806(),
                options.method_42439(),
                invertY,
                ((InvertMouseXOptions) options).brecherBackport$invertMouseX(),
                InvertMouseX.createInvertYProxy(invertY)
        );
    }
}
