/*
 * Exposes the private process method of Options$OptionAccess through
 * HorizonCloudOptions.OptionAccess, so other code can cast an accessor object to that interface
 * and register an extra option by name.
 */
package net.galvalor.brecher_backport.mixin.client.feature.chase_the_skies.misc.clouds;

import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.misc.clouds.HorizonCloudOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(targets = "net.minecraft.client.Options$OptionAccess")
interface HorizonCloudOptionAccessMixin extends HorizonCloudOptions.OptionAccess {
    @Override
    @Invoker("process")
    <T> void brecherBackport$processHorizonCloudOption(String name, class_7172<T> option);
}
