/*
 * Mixes into class_423 so that, while ChatComposeUx restrictions are enabled, its render,
 * charTyped and keyPressed methods see a fixed chat status instead of the one the client reports,
 * and Enter is held back until the screen state reports allowed input. When drafts are enabled,
 * waking up either closes a restored draft screen directly or marks the current draft as done.
 * Because the target is cast to ChatDraftScreenState, that interface must be present on it at
 * runtime.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_310;
import net.minecraft.class_423;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatComposeUx;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatDraftScreenState;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_423.class)
abstract class ChatComposeUxInBedChatScreenMixin {

    /**
     * Each of the three redirects below replaces the single getChatStatus call in one method and
     * sends it to the shared helper at the bottom. With require = 1, loading fails if that call is
     * missing.
     */
    @Redirect(
        method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Minecraft;getChatStatus()Lnet/minecraft/client/Minecraft$ChatStatus;"),
        require = 1
    )
    private class_310.class_5859 brecherBackport$renderWithComposeAbilities(class_310 minecraft) {
        return brecherBackport$composeChatStatus(minecraft);
    }

    @Redirect(
        method = "charTyped(CI)Z",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Minecraft;getChatStatus()Lnet/minecraft/client/Minecraft$ChatStatus;"),
        require = 1
    )
    private class_310.class_5859 brecherBackport$typeWithComposeAbilities(class_310 minecraft) {
        return brecherBackport$composeChatStatus(minecraft);
    }

    @Redirect(method = "keyPressed(III)Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Minecraft;getChatStatus()Lnet/minecraft/client/Minecraft$ChatStatus;"), require = 1)
    private class_310.class_5859 brecherBackport$keyWithComposeAbilities(class_310 minecraft) {
        return brecherBackport$composeChatStatus(minecraft);
    }

    /**
     * Setting the return value at HEAD cancels the rest of keyPressed and reports the key as
     * handled. Enter and keypad Enter therefore do nothing while restrictions are on and
     * hasAllowedInput is false; all other cases fall through.
     */
    @Inject(method = "keyPressed(III)Z", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$gateSleepingSubmit(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> callback) {
        if (ChatComposeUx.restrictionsEnabled()
                && (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER)
                && !((ChatDraftScreenState) this).brecherBackport$hasAllowedInput()) {
            callback.setReturnValue(Boolean.TRUE);
        }
    }

    @Inject(method = "onPlayerWokeUp()V", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$preserveSleepingDraft(CallbackInfo callback) {
        if (!ChatComposeUx.draftsEnabled()) {
            return;
        }
        ChatDraftScreenState state = (ChatDraftScreenState) this;
        // A restored draft screen closes itself by passing null to method_1507 and cancels the
        // target's own wake-up handling. With drafts off, the early return above leaves wake-up
        // untouched.
        if (state.brecherBackport$isRestoredDraft()) {
            class_310.method_1551().method_1507(null);
            callback.cancel();
        } else {
            // Waking up closes this chat; mark its draft as done.
            state.brecherBackport$markDone();
        }
    }

    /**
     * Gives class_5859.field_28940 whenever restrictions are enabled. Otherwise it forwards to
     * method_33884, the call each redirect replaced, so nothing changes with restrictions off.
     */
    private static class_310.class_5859 brecherBackport$composeChatStatus(class_310 minecraft) {
        return ChatComposeUx.restrictionsEnabled()
            ? class_310.class_5859.field_28940
            : minecraft.method_33884();
    }
}
