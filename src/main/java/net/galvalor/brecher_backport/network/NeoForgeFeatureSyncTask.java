package net.galvalor.brecher_backport.network;

import java.util.function.Consumer;

import net.minecraft.Util;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.configuration.ServerConfigurationPacketListener;
import net.minecraft.server.network.ConfigurationTask;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;
import net.neoforged.neoforge.network.configuration.ICustomConfigurationTask;
import net.galvalor.brecher_backport.Constants;

/**
 * Configuration task that sends the feature-state payload and stays open until NeoForgeNetwork
 * finishes it on a matching acknowledgement.
 */
public final class NeoForgeFeatureSyncTask implements ICustomConfigurationTask {
    /**
     * The server ack handler must finish this same TYPE, or the configuration phase never moves
     * on.
     */
    public static final Type TYPE = new Type(FeatureSyncLogic.TASK_KEY.toString());

    private final ServerConfigurationPacketListener listener;

    public NeoForgeFeatureSyncTask(ServerConfigurationPacketListener listener) {
        this.listener = listener;
    }

    /**
     * The key is the Connection object. The ack handler and forget(connection) must use this same
     * object to address the same watchdog entry.
     */
    public static Object connectionKey(ICommonPacketListener listener) {
        return listener.getConnection();
    }

    @Override
    public void run(Consumer<CustomPacketPayload> sender) {
        Connection connection = listener.getConnection();
        // Disconnects the client if the handshake is not acknowledged in time
        FeatureSyncWatchdog.pendingAndSend(connectionKey(listener), Util.getMillis(), 15000L, () -> {
            Constants.LOG.warn("Feature-state handshake was not acknowledged within {} ms by {}; disconnecting", 15000L, connection.getLoggableAddress(true));
            listener.disconnect(Component.translatable("brecher_backport.sync.timeout"));
        }, () -> {
            FeatureSyncLogic.logTaskStarted();
            sender.accept(FeatureSyncLogic.payload());
        });
        // The channel can be null. When it exists, closing it removes the watchdog entry, so
        // closed connections leave nothing pending.
        if (connection.channel() != null) {
            connection.channel().closeFuture().addListener(future -> FeatureSyncWatchdog.forget(connection));
        }
    }

    @Override
    public Type type() {
        return TYPE;
    }
}
