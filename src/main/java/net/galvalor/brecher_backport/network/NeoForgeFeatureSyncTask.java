/*
 * Configuration task that runs the feature-state handshake for one connecting client. run
 * registers the connection with FeatureSyncWatchdog, handing it a timeout callback and a callback
 * that sends FeatureSyncLogic's payload. The acknowledgement handler in NeoForgeNetwork later ends
 * the task by its TYPE. The connection object returned by connectionKey is the key shared by this
 * task, that handler and the cleanup on channel close.
 */
package net.galvalor.brecher_backport.network;

import java.util.function.Consumer;

import net.minecraft.class_156;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_8710;
import net.minecraft.class_8610;
import net.minecraft.class_8605;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;
import net.neoforged.neoforge.network.configuration.ICustomConfigurationTask;
import net.galvalor.brecher_backport.Constants;

public final class NeoForgeFeatureSyncTask implements ICustomConfigurationTask {
    public static final class_8606 TYPE = new class_8606(FeatureSyncLogic.TASK_KEY.toString());

    private final class_8610 listener;

    public NeoForgeFeatureSyncTask(class_8610 listener) {
        this.listener = listener;
    }

    /**
     * Both run and the server-side acknowledgement handler derive their key here, so they address
     * the same watchdog entry for one connection.
     */
    public static Object connectionKey(ICommonPacketListener listener) {
        return listener.getConnection();
    }

    @Override
    public void run(Consumer<class_8710> sender) {
        class_2535 connection = listener.getConnection();
        // Disconnects the client if the handshake is not acknowledged in time
        FeatureSyncWatchdog.pendingAndSend(connectionKey(listener), class_156.method_658(), 15000L, () -> {
            Constants.LOG.warn("Feature-state handshake was not acknowledged within {} ms by {}; disconnecting", 15000L, connection.getLoggableAddress(true));
            listener.disconnect(class_2561.method_43471("brecher_backport.sync.timeout"));
        }, () -> {
            FeatureSyncLogic.logTaskStarted();
            sender.accept(FeatureSyncLogic.payload());
        });
        // The close listener calls forget with the same connection object used as the watchdog
        // key; with no channel, no listener is registered.
        if (connection.channel() != null) {
            connection.channel().closeFuture().addListener(future -> FeatureSyncWatchdog.forget(connection));
        }
    }

    /**
     * Returns the same TYPE that the acknowledgement handler passes to finishCurrentTask, which is
     * how that handler ends this task.
     */
    @Override
    public class_8606 method_52375() {
        return TYPE;
    }
}
