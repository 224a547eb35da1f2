/*
 * Exposes the process method of Options$OptionAccess through ChatDraftOptions.OptionAccess, so the
 * draft option can be registered under its name.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatDraftOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(targets = "net.minecraft.client.Options$OptionAccess")
interface ChatComposeUxOptionAccessMixin extends ChatDraftOptions.OptionAccess {

    @Override
    @Invoker("process")
    <T> void brecherBackport$processChatDraftOption(String name, class_7172<T> option);
}
