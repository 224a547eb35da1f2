/*
 * Runs the feature-sync handshake as a configuration task tracked by FeatureSyncWatchdog.
 * method_52376 records the connection as pending with the current time and the timeout. It
 * supplies two actions: one that logs and calls method_52396 when time runs out, and one that
 * sends FeatureSyncLogic.payload(). register wires the remaining steps: the ack receiver clears
 * the pending entry and completes the task, an end-of-tick hook feeds the watchdog the time, and
 * the configuration disconnect event forgets the entry. Every watchdog call keys on the listener
 * object returned by connectionKey.
 */
package net.galvalor.brecher_backport.network;

import java.util.Optional;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.FabricServerConfigurationNetworkHandler;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationNetworking;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_8605;
import net.minecraft.class_8610;
import net.galvalor.brecher_backport.Constants;

/**
 * Configuration task that sends the feature-state handshake and disconnects the
 * client if it is not acknowledged in time.
 */
public final class FabricFeatureSyncTask implements class_8605 {
    /**
     * Built from the task key string; completeTask(TYPE) in the ack receiver finishes the task
     * whose method_52375 returns this same value.
     */
    public static final class_8605.class_8606 TYPE = new class_8605.class_8606(FeatureSyncLogic.TASK_KEY.toString());

    /**
     * 15000 ms, that is 15 seconds, between registering the pending handshake and the timeout
     * action.
     */
    private static final long ACKNOWLEDGEMENT_TIMEOUT_MS = 15000L;

    private final class_8610 listener;

    public FabricFeatureSyncTask(class_8610 listener) {
        this.listener = listener;
    }

    /**
     * Send, acknowledge and forget must all pass the same key, so the receiver's networkHandler
     * has to be this listener object for entries to match.
     */
    public static Object connectionKey(class_8610 listener) {
        // The configuration listener identifies the connection for the watchdog.
        return listener;
    }

    @Override
    public void method_52376(Consumer<class_2596<?>> sender) {
        FeatureSyncWatchdog.pendingAndSend(connectionKey(listener), class_156.method_658(),
                ACKNOWLEDGEMENT_TIMEOUT_MS, () -> {
                    Constants.LOG.warn("Feature-state handshake was not acknowledged within {} ms; disconnecting",
                            ACKNOWLEDGEMENT_TIMEOUT_MS);
                    listener.method_52396(class_2561.method_43471("brecher_backport.sync.timeout"));
                }, () -> {
                    FeatureSyncLogic.logTaskStarted();
                    sender.accept(ServerConfigurationNetworking.createS2CPacket(FeatureSyncLogic.payload()));
                });
    }

    @Override
    public class_8605.class_8606 method_52375() {
        return TYPE;
    }

    public static void register() {
        ServerConfigurationNetworking.registerGlobalReceiver(FeatureSyncAckPayload.TYPE,
                (payload, context) -> {
                    class_8610 handler = context.networkHandler();
                    // A rejection is handed to method_52396, and the handler returns without
                    // touching the watchdog or completing the task.
                    Optional<class_2561> rejection = FeatureSyncLogic.serverRejection(payload);
                    if (rejection.isPresent()) {
                        handler.method_52396(rejection.get());
                        return;
                    }
                    // When the watchdog reports false, the ack is ignored and the task stays
                    // incomplete.
                    if (!FeatureSyncWatchdog.acknowledged(connectionKey(handler), class_156.method_658())) {
                        return;
                    }
                    // Completing the task and logging run through server().execute rather than
                    // directly inside the receiver.
                    context.server().execute(() -> {
                        ((FabricServerConfigurationNetworkHandler) handler).completeTask(TYPE);
                        FeatureSyncLogic.logTaskAcknowledged();
                    });
                });
        // Each server tick passes the current time from the same clock used at send and
        // acknowledge.
        ServerTickEvents.END_SERVER_TICK.register(server -> FeatureSyncWatchdog.tick(class_156.method_658()));
        ServerConfigurationConnectionEvents.DISCONNECT.register((handler, server) ->
                FeatureSyncWatchdog.forget(connectionKey(handler)));
    }
}
