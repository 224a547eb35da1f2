// Stand-in for NeoForge's PacketDistributor: sends payloads to players or to the server.
package net.neoforged.neoforge.network;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_634;
import net.minecraft.class_8710;

/**
 * Sends payloads through the connections: a player's play listener on the server, the client's
 * play listener to the server. Where a connection leads nowhere, the payloads go nowhere.
 */
public final class PacketDistributor {
    private PacketDistributor() {}

    /** Sends the payloads to the server (from a client). */
    public static void sendToServer(class_8710 payload, class_8710... payloads) {
        class_310 client = class_310.method_1551();
        class_634 listener = client == null ? null : client.method_1562();
        if (listener == null) {
            throw new IllegalStateException("Cannot send serverbound payloads without a play connection");
        }
        listener.send(payload);
        for (class_8710 more : payloads) {
            listener.send(more);
        }
    }

    /** Sends the payloads to one player. */
    public static void sendToPlayer(class_3222 player, class_8710 payload, class_8710... payloads) {
        player.field_13987.send(payload);
        for (class_8710 more : payloads) {
            player.field_13987.send(more);
        }
    }

    /**
     * Sends the payloads to every player tracking the entity and, if it is a player, to the entity.
     * Here every other player in the entity's server level tracks it (the stand-in level has no
     * per-chunk tracking range).
     */
    public static void sendToPlayersTrackingEntityAndSelf(class_1297 entity, class_8710 payload, class_8710... payloads) {
        if (!(entity.method_37908() instanceof class_3218 level)) {
            throw new IllegalStateException("Cannot send clientbound payloads on the client");
        }
        for (class_3222 player : level.method_18456()) {
            if (player != entity) {
                sendToPlayer(player, payload, payloads);
            }
        }
        if (entity instanceof class_3222 player) {
            sendToPlayer(player, payload, payloads);
        }
    }
}
