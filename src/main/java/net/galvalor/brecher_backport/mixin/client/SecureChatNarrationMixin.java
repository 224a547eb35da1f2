/*
 * Wraps the decoratedContent() call inside showMessageToPlayer so that ChatNarrationContent.select
 * decides which class_2561 is used there. Select receives the message, the method's own boolean
 * argument settingsOnly, and the original call as a function.
 */
package net.galvalor.brecher_backport.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_2561;
import net.minecraft.class_7471;
import net.minecraft.class_7594;
import net.galvalor.brecher_backport.client.feature.fourth_drop_2026.pre3.ChatNarrationContent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_7594.class)
abstract class SecureChatNarrationMixin {
    @WrapOperation(
            method = "showMessageToPlayer",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/network/chat/PlayerChatMessage;decoratedContent()Lnet/minecraft/network/chat/Component;"
            )
    )
    private class_2561 brecherBackport$narrateSelectedContent(
            class_7471 message,
            Operation<class_2561> original,
            @Local(argsOnly = true) boolean settingsOnly
    ) {
        // original::call is passed without being run, so decoratedContent executes only if select
        // chooses to invoke it.
        return ChatNarrationContent.select(message, settingsOnly, original::call);
    }
}
