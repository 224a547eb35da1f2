/*
 * Exposes the private process method of net.minecraft.client.Options$OptionAccess through
 * ClientOptionsVisualAccessibilityOptions.FieldAccess, so code holding that interface can register
 * a named class_7172 option.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.tweaks.client_options_visual_accessibility.ClientOptionsVisualAccessibilityOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(targets = "net.minecraft.client.Options$OptionAccess")
interface OptionsFieldAccessMixin extends ClientOptionsVisualAccessibilityOptions.FieldAccess {
    @Override
    @Invoker("process")
    <T> void brecherBackport$process(String name, class_7172<T> option);
}
