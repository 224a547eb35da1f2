/*
 * Adds an invert-mouse-X option to class_315 and makes it take part in option processing. The
 * option is created with each options object and exposed through InvertMouseXOptions. After
 * processOptions has handled the built-in options, the same access object processes this one under
 * the key invertXMouse.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_315;
import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.tweaks.invert_mouse_x.InvertMouseX;
import net.galvalor.brecher_backport.client.feature.tweaks.invert_mouse_x.InvertMouseXOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_315.class)
abstract class InvertMouseXOptionsMixin implements InvertMouseXOptions {
    /**
     * Final and created at construction, so every caller gets the same instance for a given
     * options object.
     */
    @Unique
    private final class_7172<Boolean> brecherBackport$invertMouseX = InvertMouseX.createOption();

    @Override
    public class_7172<Boolean> brecherBackport$invertMouseX() {
        return brecherBackport$invertMouseX;
    }

    @Inject(method = "processOptions(Lnet/minecraft/client/Options$FieldAccess;)V", at = @At("TAIL"), require = 1)
    private void brecherBackport$processInvertMouseX(@Coerce Object optionAccess, CallbackInfo callback) {
        ((InvertMouseXOptions.OptionAccess) optionAccess)
                .brecherBackport$processInvertMouseXOption("invertXMouse", brecherBackport$invertMouseX);
    }
}
