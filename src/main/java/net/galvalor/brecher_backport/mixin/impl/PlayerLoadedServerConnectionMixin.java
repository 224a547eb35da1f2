package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_3244;
import net.galvalor.brecher_backport.feature.tweaks.player_loaded.PlayerLoadedServerConnection;
import net.galvalor.brecher_backport.feature.tweaks.player_loaded.PlayerLoadedServerState;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** Gives each server play connection the load state of the player-loaded handshake. */
@Mixin(class_3244.class)
abstract class PlayerLoadedServerConnectionMixin
        implements PlayerLoadedServerConnection, AppliedMixinMarkers.PlayerLoadedServerConnection {
    @Unique
    private final PlayerLoadedServerState brecherBackport$playerLoadedState = new PlayerLoadedServerState();

    @Override
    public PlayerLoadedServerState brecherBackport$playerLoadedState() {
        return brecherBackport$playerLoadedState;
    }
}
