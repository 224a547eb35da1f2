/*
 * Adds a Boolean option, built by ChatComposeUx.createDraftOption, to each class_315 instance and
 * returns it through ChatDraftOptions. At the end of processOptions the option is passed on under
 * the name saveChatDrafts, so it is handled along with the options already processed.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_315;
import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatComposeUx;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatDraftOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_315.class)
abstract class ChatComposeUxOptionsMixin implements ChatDraftOptions {

    @Unique
    private final class_7172<Boolean> brecherBackport$saveChatDrafts =
        ChatComposeUx.createDraftOption();

    @Override
    public class_7172<Boolean> brecherBackport$saveChatDrafts() {
        return brecherBackport$saveChatDrafts;
    }

    @Inject(
        method = "processOptions(Lnet/minecraft/client/Options$FieldAccess;)V",
        at = @At("TAIL"),
        require = 1
    )
    private void brecherBackport$processChatDraftOption(@Coerce Object optionAccess, CallbackInfo callback) {
        ((ChatDraftOptions.OptionAccess) optionAccess)
            .brecherBackport$processChatDraftOption("saveChatDrafts", this.brecherBackport$saveChatDrafts);
    }
}
