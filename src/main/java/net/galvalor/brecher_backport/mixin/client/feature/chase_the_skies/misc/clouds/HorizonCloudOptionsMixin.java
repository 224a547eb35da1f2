/*
 * Gives every class_315 instance a cloud range option, exposed through HorizonCloudOptions. Once
 * the original options have been processed, it registers that option under the key "cloudRange".
 */
package net.galvalor.brecher_backport.mixin.client.feature.chase_the_skies.misc.clouds;

import net.minecraft.class_315;
import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.misc.clouds.HorizonCloudOptions;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.misc.clouds.HorizonClouds;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_315.class)
abstract class HorizonCloudOptionsMixin implements HorizonCloudOptions {
    /**
     * Built per instance by HorizonClouds.createOption() and never reassigned, so every caller of
     * the getter sees the same option object.
     */
    @Unique
    private final class_7172<Integer> brecherBackport$cloudRange = HorizonClouds.createOption();

    @Override
    public class_7172<Integer> brecherBackport$cloudRange() {
        return this.brecherBackport$cloudRange;
    }

    @Inject(method = "processOptions(Lnet/minecraft/client/Options$FieldAccess;)V", at = @At("TAIL"), require = 1)
    private void brecherBackport$processCloudRange(@Coerce Object fieldAccess, CallbackInfo callback) {
        ((HorizonCloudOptions.OptionAccess) fieldAccess).brecherBackport$processHorizonCloudOption(
                "cloudRange", this.brecherBackport$cloudRange);
    }
}
