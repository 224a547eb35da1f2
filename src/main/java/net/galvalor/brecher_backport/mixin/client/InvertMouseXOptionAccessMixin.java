/*
 * Gives Options$OptionAccess an invoker for its process method under the
 * InvertMouseXOptions.OptionAccess signature. This lets the invert-X option be processed like
 * built-in options under a given key.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.tweaks.invert_mouse_x.InvertMouseXOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(targets = "net.minecraft.client.Options$OptionAccess")
interface InvertMouseXOptionAccessMixin extends InvertMouseXOptions.OptionAccess {
    @Override
    @Invoker("process")
    <T> void brecherBackport$processInvertMouseXOption(String string, class_7172<T> option);
}
