/*
 * Mixes into class_310 for two purposes: it backs ChatRestrictionRuntime.MinecraftAccess with two
 * shadowed final fields and an invoker, and it changes how chat screens open and survive level
 * loads. With restrictions enabled, openChatScreen always installs a new class_408 carrying the
 * default text and cancels the original. With drafts enabled, setLevel stashes an open class_408
 * in ChatDraftStore. The next setScreen call that requests null then receives the stashed screen
 * instead.
 */
package net.galvalor.brecher_backport.mixin.client;

import com.mojang.authlib.minecraft.UserApiService;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_310;
import net.minecraft.class_408;
import net.minecraft.class_434;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatComposeUx;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatDraftStore;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatRestrictionRuntime;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
abstract class ChatComposeUxMinecraftMixin implements ChatRestrictionRuntime.MinecraftAccess {

    @Shadow @Final private boolean field_25034;
    @Shadow @Final private CompletableFuture<UserApiService.UserProperties> field_47680;

    @Override
    public boolean brecherBackport$launcherAllowsChat() {
        return this.field_25034;
    }

    @Override
    public CompletableFuture<UserApiService.UserProperties> brecherBackport$userProperties() {
        return this.field_47680;
    }

    /**
     * Mixin generates the body, which calls the target's own isMultiplayerServer, so the method is
     * left abstract here.
     */
    @Invoker("isMultiplayerServer")
    @Override
    public abstract boolean brecherBackport$isMultiplayerServer();

    @Inject(method = "openChatScreen(Ljava/lang/String;)V", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$alwaysOpenRestrictedChat(String defaultText, CallbackInfo callback) {
        if (!ChatComposeUx.restrictionsEnabled()) {
            return;
        }

        // Always open the chat screen, whatever the chat status says.
        ((class_310) (Object) this).method_1507(new class_408(defaultText));
        callback.cancel();
    }

    @Inject(
        method = "setLevel(Lnet/minecraft/client/multiplayer/ClientLevel;Lnet/minecraft/client/gui/screens/ReceivingLevelScreen$Reason;)V",
        at = @At("HEAD"),
        require = 1
    )
    private void brecherBackport$preserveChatAcrossLevelLoad(class_638 level, class_434.class_9678 reason, CallbackInfo callback) {
        // Because this runs at HEAD, the screen read here is the one open when setLevel is called,
        // before any of its body runs. Only class_408 screens are handed to the store.
        class_437 current = ((class_310) (Object) this).field_1755;
        if (ChatComposeUx.draftsEnabled() && current instanceof class_408 chatScreen) {
            ChatDraftStore.preserve(chatScreen);
        }
    }

    @ModifyVariable(method = "setScreen(Lnet/minecraft/client/gui/screens/Screen;)V", at = @At("HEAD"), argsOnly = true, ordinal = 0, require = 1)
    private class_437 brecherBackport$restoreChatAfterLevelLoad(class_437 requested) {
        // Only a null request is swapped; a non-null screen passes through unchanged. If the store
        // returns null, the null request also stays as it was.
        if (requested == null && ChatComposeUx.draftsEnabled()) {
            class_408 preserved = ChatDraftStore.takePreserved();
            return preserved == null ? null : preserved;
        }

        return requested;
    }
}
