/*
 * Attaches a PlayerLoadedClientState to each class_634 connection and exposes it through
 * PlayerLoadedClientConnection, so PlayerLoadedLocalPlayerMixin can read the same object. Both
 * handleLogin and handleRespawn reset that state and clear the dialog flag once they return. At
 * the end of every tick, the code derives loadingScreenClosed from field_46578. It first sends the
 * DialogClientHandler readiness payload, at most once per reset. Then, only if
 * player_loaded_handshake is enabled, it advances the state and sends PlayerLoadedPayload when the
 * state asks for it.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_2678;
import net.minecraft.class_2724;
import net.minecraft.class_634;
import net.minecraft.class_8819;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogClientHandler;
import net.galvalor.brecher_backport.feature.tweaks.player_loaded.PlayerLoadedClientConnection;
import net.galvalor.brecher_backport.feature.tweaks.player_loaded.PlayerLoadedClientState;
import net.galvalor.brecher_backport.network.PlayerLoadedPayload;
import net.galvalor.brecher_backport.platform.Services;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
abstract class PlayerLoadedClientConnectionMixin implements PlayerLoadedClientConnection {
    @Unique
    private PlayerLoadedClientState brecherBackport$playerLoadedState = new PlayerLoadedClientState();

    @Shadow
    private class_8819 field_46578;

    /**
     * True once the readiness payload has gone out since the last login or respawn; it keeps the
     * payload from being sent again on every tick.
     */
    @Unique
    private boolean brecherBackport$dialogReadySent;

    @Override
    public PlayerLoadedClientState brecherBackport$playerLoadedState() {
        // Rebuilt on demand if the field is null, so every caller gets a usable state object.
        if (brecherBackport$playerLoadedState == null) {
            brecherBackport$playerLoadedState = new PlayerLoadedClientState();
        }
        return brecherBackport$playerLoadedState;
    }

    @Inject(method = "handleLogin", at = @At("RETURN"))
    private void brecherBackport$resetAfterLogin(class_2678 packet, CallbackInfo callback) {
        // A new level restarts both the handshake state and the dialog readiness send.
        brecherBackport$playerLoadedState().resetForLevel();
        brecherBackport$dialogReadySent = false;
    }

    @Inject(method = "handleRespawn", at = @At("RETURN"))
    private void brecherBackport$resetAfterRespawn(class_2724 packet, CallbackInfo callback) {
        brecherBackport$playerLoadedState().resetForLevel();
        brecherBackport$dialogReadySent = false;
    }

    @Inject(method = "tick", at = @At("RETURN"))
    private void brecherBackport$notifyWhenLevelReady(CallbackInfo callback) {
        // A null field_46578 counts as not closed, so nothing is sent before it exists.
        boolean loadingScreenClosed = field_46578 != null && field_46578.method_54136();
        if (loadingScreenClosed && !brecherBackport$dialogReadySent) {
            // The flag is set only inside the callback. If readiness() is empty, the send is
            // retried on a later tick.
            DialogClientHandler.readiness().ifPresent(payload -> {
                Services.clientPlayNetwork().sendToServer(payload);
                brecherBackport$dialogReadySent = true;
            });
        }
        // The dialog readiness send above is not gated by this feature check; only the handshake
        // is.
        if (!ClientFeatureState.current().isEnabled("player_loaded_handshake")) {
            return;
        }
        PlayerLoadedClientState state = brecherBackport$playerLoadedState();
        // state.tick returns true when the payload should be sent. markClientLoaded then records
        // the send in the same state object.
        if (state.tick(loadingScreenClosed)) {
            Services.clientPlayNetwork().sendToServer(PlayerLoadedPayload.INSTANCE);
            state.markClientLoaded();
        }
    }
}
