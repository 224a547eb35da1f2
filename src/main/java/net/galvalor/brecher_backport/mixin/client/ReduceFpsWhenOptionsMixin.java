/*
 * Adds an InactivityFpsLimit option to class_315. The option is built by
 * ReduceFpsWhen.createOption when the options object is constructed and is exposed through
 * ReduceFpsWhenOptions. At the tail of processOptions it is passed to the access object under the
 * key inactivityFpsLimit, after every vanilla option has been processed.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_315;
import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.tweaks.reduce_fps_when.InactivityFpsLimit;
import net.galvalor.brecher_backport.client.feature.tweaks.reduce_fps_when.ReduceFpsWhen;
import net.galvalor.brecher_backport.client.feature.tweaks.reduce_fps_when.ReduceFpsWhenOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_315.class)
abstract class ReduceFpsWhenOptionsMixin implements ReduceFpsWhenOptions {
    @Unique
    private final class_7172<InactivityFpsLimit> brecherBackport$inactivityFpsLimit =
            ReduceFpsWhen.createOption();

    @Override
    public class_7172<InactivityFpsLimit> brecherBackport$inactivityFpsLimit() {
        return this.brecherBackport$inactivityFpsLimit;
    }

    @Inject(
            method = "processOptions(Lnet/minecraft/client/Options$FieldAccess;)V",
            at = @At("TAIL"),
            require = 1
    )
    private void brecherBackport$processInactivityFpsLimit(
            @Coerce Object access, CallbackInfo callback) {
        ((ReduceFpsWhenOptions.OptionAccess)access).brecherBackport$processReduceFpsWhenOption(
                "inactivityFpsLimit", this.brecherBackport$inactivityFpsLimit);
    }
}
