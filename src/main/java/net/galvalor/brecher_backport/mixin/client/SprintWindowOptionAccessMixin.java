/*
 * Exposes the process method of Options$OptionAccess through the SprintWindowOptions.OptionAccess
 * interface, so the options mixin can register its own option with the access object.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.tweaks.sprint_window.SprintWindowOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(targets = "net.minecraft.client.Options$OptionAccess")
interface SprintWindowOptionAccessMixin extends SprintWindowOptions.OptionAccess {
    @Override
    @Invoker("process")
    <T> void brecherBackport$processSprintWindowOption(String name, class_7172<T> option);
}
