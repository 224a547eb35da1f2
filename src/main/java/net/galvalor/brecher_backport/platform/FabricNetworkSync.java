/*
 * Delivers server payloads to clients on Fabric. Single-player sends and capability checks
 * delegate to ServerPlayNetworking. sendToTrackingAndSelf walks PlayerLookup.tracking and then the
 * entity itself, routing every send through sendToPlayer.
 */
package net.galvalor.brecher_backport.platform;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

/** Fabric: {@code ServerPlayNetworking} + {@code PlayerLookup}. */
public final class FabricNetworkSync implements INetworkSync {

    @Override
    public boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
        return ServerPlayNetworking.canSend(player, type);
    }

    @Override
    public void sendToPlayer(class_3222 player, class_8710 payload) {
        ServerPlayNetworking.send(player, payload);
    }

    @Override
    public void sendToTrackingAndSelf(class_1297 entity, class_8710 payload) {
        for (class_3222 tracking : PlayerLookup.tracking(entity)) {
            if (tracking != entity) {
                sendToPlayer(tracking, payload);
            }
        }
        // The entity itself is skipped above, so a player entity gets the payload exactly once.
        if (entity instanceof class_3222 player) {
            sendToPlayer(player, payload);
        }
    }
}
