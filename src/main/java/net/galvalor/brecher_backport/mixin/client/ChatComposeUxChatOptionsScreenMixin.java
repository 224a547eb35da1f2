/*
 * When chat drafts are enabled, appends the save-chat-drafts option to the end of the option array
 * built for the chat options screen; otherwise the array is returned unchanged. The option
 * instance is read from the class_315 object through the ChatDraftOptions interface, and the cast
 * requires that object to implement it.
 */
package net.galvalor.brecher_backport.mixin.client;

import java.util.Arrays;

import net.minecraft.class_315;
import net.minecraft.class_404;
import net.minecraft.class_7172;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatComposeUx;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatDraftOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_404.class)
abstract class ChatComposeUxChatOptionsScreenMixin {
    @Inject(
            method = "options(Lnet/minecraft/client/Options;)[Lnet/minecraft/client/OptionInstance;",
            at = @At("RETURN"),
            cancellable = true,
            require = 1
    )
    private static void brecherBackport$appendDraftOption(
            class_315 options,
            CallbackInfoReturnable<class_7172<?>[]> callback
    ) {
        if (!ChatComposeUx.draftsEnabled()) {
            return;
        }
        class_7172<?>[] target = callback.getReturnValue();
        // copyOf builds a new array one entry longer that keeps the existing order. For example,
        // 10 options become 11, with the draft option at index 10, and this new array replaces the
        // return value.
        class_7172<?>[] extended = Arrays.copyOf(target, target.length + 1);
        extended[target.length] = ((ChatDraftOptions) options).brecherBackport$saveChatDrafts();
        callback.setReturnValue(extended);
    }
}
