/*
 * Adds a Boolean option, created by
 * ClientOptionsVisualAccessibility.createHighContrastBlockOutlineOption, to each class_315
 * instance and returns it through ClientOptionsVisualAccessibilityOptions. The option is built
 * once per options object in a final field, so the getter and processing always refer to the same
 * instance.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_315;
import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.tweaks.client_options_visual_accessibility.ClientOptionsVisualAccessibility;
import net.galvalor.brecher_backport.client.feature.tweaks.client_options_visual_accessibility.ClientOptionsVisualAccessibilityOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_315.class)
abstract class ClientOptionsVisualAccessibilityOptionsMixin implements ClientOptionsVisualAccessibilityOptions {
    @Unique
    private final class_7172<Boolean> brecherBackport$highContrastBlockOutline = ClientOptionsVisualAccessibility.createHighContrastBlockOutlineOption();

    @Override
    public class_7172<Boolean> brecherBackport$highContrastBlockOutline() {
        return brecherBackport$highContrastBlockOutline;
    }

    /**
     * Runs at TAIL, after the options already processed, and passes the option under the name
     * highContrastBlockOutline. The cast relies on the runtime object implementing
     * ClientOptionsVisualAccessibilityOptions.FieldAccess.
     */
    @Inject(method = "processOptions(Lnet/minecraft/client/Options$FieldAccess;)V", at = @At("TAIL"), require = 1)
    private void brecherBackport$processHighContrastBlockOutline(@Coerce Object fieldAccess, CallbackInfo callback) {
        ((ClientOptionsVisualAccessibilityOptions.FieldAccess) fieldAccess).brecherBackport$process(
            "highContrastBlockOutline",
            brecherBackport$highContrastBlockOutline
        );
    }
}
