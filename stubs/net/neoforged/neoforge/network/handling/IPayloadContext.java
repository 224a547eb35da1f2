// Stand-in for NeoForge's IPayloadContext: the connection a payload arrived on, and what a handler may do with it.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_8605;
import net.minecraft.class_8710;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;

/** What a payload handler sees; the host supplies it for each received payload. */
public interface IPayloadContext {
    /** The packet listener of the connection. */
    ICommonPacketListener listener();

    /** The connection. */
    default class_2535 connection() {
        return listener().getConnection();
    }

    /** The player of the connection (the local player on a client). Throws during configuration. */
    class_1657 player();

    /** Sends a payload back over the same connection. */
    void reply(class_8710 payload);

    /** Closes the connection with a reason. */
    void disconnect(class_2561 reason);

    /** Runs work on the main thread. */
    CompletableFuture<Void> enqueueWork(Runnable task);

    /** Marks the running configuration task of this type finished. */
    void finishCurrentTask(class_8605.class_8606 type);
}
