/*
 * Exposes the private process method of net.minecraft.client.Options$OptionAccess as
 * ReduceFpsWhenOptions.OptionAccess, so the inactivity limit option can be registered by name.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.tweaks.reduce_fps_when.ReduceFpsWhenOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(targets = "net.minecraft.client.Options$OptionAccess")
interface ReduceFpsWhenOptionAccessMixin extends ReduceFpsWhenOptions.OptionAccess {
    @Override
    @Invoker("process")
    <T> void brecherBackport$processReduceFpsWhenOption(String name, class_7172<T> option);
}
