// Stand-in for NeoForge's PacketDistributor: sends payloads to players or to the server.
package net.neoforged.neoforge.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

/**
 * Sends payloads. The stand-in's connections lead nowhere, so each payload sent is kept, with the
 * player it went to (none for the server), and the host reads them back through {@link #sent()}.
 */
public final class PacketDistributor {
    /** One payload sent: to {@code player}, or to the server when {@code player} is null. */
    public record Sent(class_3222 player, class_8710 payload) {}

    private static final List<Sent> SENT = new ArrayList<>();

    private PacketDistributor() {}

    /** Sends the payloads to the server (from a client). */
    public static void sendToServer(class_8710 payload, class_8710... payloads) {
        record(null, payload, payloads);
    }

    /** Sends the payloads to one player. */
    public static void sendToPlayer(class_3222 player, class_8710 payload, class_8710... payloads) {
        record(player, payload, payloads);
    }

    /** Sends the payloads to every player in a level. */
    public static void sendToPlayersInDimension(class_3218 level, class_8710 payload, class_8710... payloads) {
        for (class_3222 player : level.method_18456()) {
            record(player, payload, payloads);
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
                record(player, payload, payloads);
            }
        }
        if (entity instanceof class_3222 player) {
            record(player, payload, payloads);
        }
    }

    private static void record(class_3222 player, class_8710 payload, class_8710[] payloads) {
        synchronized (SENT) {
            SENT.add(new Sent(player, payload));
            for (class_8710 more : payloads) {
                SENT.add(new Sent(player, more));
            }
        }
    }

    /** Every payload sent so far, in order. */
    public static List<Sent> sent() {
        synchronized (SENT) {
            return Collections.unmodifiableList(new ArrayList<>(SENT));
        }
    }
}
