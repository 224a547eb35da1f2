package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_3244;
import net.galvalor.brecher_backport.feature.tweaks.player_loaded.PlayerLoadedBehavior;
import net.galvalor.brecher_backport.feature.tweaks.player_loaded.PlayerLoadedServerConnection;
import net.galvalor.brecher_backport.feature.tweaks.player_loaded.PlayerLoadedServerState;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gives each server play connection the load state of the player-loaded handshake, and restarts
 * it when the player respawns.
 */
@Mixin(class_3244.class)
abstract class PlayerLoadedServerConnectionMixin
        implements PlayerLoadedServerConnection, AppliedMixinMarkers.PlayerLoadedServerConnection {
    @Unique
    private final PlayerLoadedServerState brecherBackport$playerLoadedState = new PlayerLoadedServerState();

    @Override
    public PlayerLoadedServerState brecherBackport$playerLoadedState() {
        return brecherBackport$playerLoadedState;
    }

    /**
     * After each of handleClientCommand's respawns (after winning or dying) the client loads anew.
     * require = 0: a connection whose respawn can't be found still gets its load state above,
     * which every player-loaded check casts to.
     */
    @Inject(method = "handleClientCommand(Lnet/minecraft/network/protocol/game/ServerboundClientCommandPacket;)V",
            at = @At(value = "INVOKE", shift = At.Shift.AFTER, target = "Lnet/minecraft/server/players/PlayerList;respawn"
                    + "(Lnet/minecraft/server/level/ServerPlayer;ZLnet/minecraft/world/entity/Entity$RemovalReason;)"
                    + "Lnet/minecraft/server/level/ServerPlayer;"), require = 0)
    private void brecherBackport$restartAfterRespawn(CallbackInfo callback) {
        PlayerLoadedBehavior.restartAfterRespawn((class_3244) (Object) this);
    }
}
