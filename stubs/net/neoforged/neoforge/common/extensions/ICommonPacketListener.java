// Stand-in for NeoForge's ICommonPacketListener: what NeoForge adds to the game's packet listeners.
package net.neoforged.neoforge.common.extensions;

import java.util.concurrent.Executor;

import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_2598;
import net.minecraft.class_2658;
import net.minecraft.class_2817;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

/** Added to the game's common packet listeners (e.g. class_8610), which implement it. */
public interface ICommonPacketListener {
    /** The connection this listener belongs to. */
    class_2535 getConnection();

    /** The game's main thread (the server, or the client) that handlers' work runs on. */
    Executor getMainThreadEventLoop();

    /** Sends a payload to the other side, in the custom-payload packet of this side's direction. */
    default void send(class_8710 payload) {
        class_2535 connection = getConnection();
        connection.method_10743(connection.method_36122() == class_2598.field_11941 ? new class_2658(payload) : new class_2817(payload));
    }

    /** Closes the connection with a reason shown to the other side. */
    default void disconnect(class_2561 reason) {
        getConnection().method_10747(reason);
    }

    /** Whether the other side of this connection accepts payloads of this type. */
    default boolean hasChannel(class_8710.class_9154<?> type) {
        return hasChannel(type.comp_2242());
    }

    /** Whether the other side of this connection accepts payloads with this id. */
    default boolean hasChannel(class_2960 payloadId) {
        return NetworkRegistry.hasChannel(this, payloadId);
    }
}
