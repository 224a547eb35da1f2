/*
 * Registers the mod's payload handlers on a registrar versioned by the feature-sync protocol
 * string, and registers the configuration task that starts the handshake. During configuration the
 * client checks and applies FeatureSyncPayload, then replies with FeatureSyncAckPayload. The
 * server finishes NeoForgeFeatureSyncTask once the watchdog accepts that ack. In play, every
 * server-bound handler queues its work and acts only for a class_3222 sender. Every client-bound
 * handler goes through executeForCurrentConnection, so payloads from a connection that is no
 * longer current are ignored. Payloads registered through optional() do not stop a peer lacking
 * them from connecting.
 */
package net.galvalor.brecher_backport.network;

import java.util.Optional;

import net.minecraft.class_156;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.neoforged.neoforge.network.event.RegisterConfigurationTasksEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.galvalor.brecher_backport.client.RotatePlayerClientHandler;
import net.galvalor.brecher_backport.client.feature.fourth_drop_2026.powder_snow_conversions.PowderSnowShakeClientHandler;
import net.galvalor.brecher_backport.client.feature.tweaks.command_pack_b.posteffect.PostEffectClientHandler;
import net.galvalor.brecher_backport.client.feature.tweaks.command_pack_b.swing.SwingAnimationClientHandler;
import net.galvalor.brecher_backport.client.feature.tweaks.in_world_gamerule_editor.InWorldGameRuleEditorClient;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.bundle.BundleFeatureLogic;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorClientHandler;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorResetPayload;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorResyncRequestPayload;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorServerRuntime;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorWaypointPayload;
import net.galvalor.brecher_backport.feature.copper_age.mannequin.MannequinPickHandler;
import net.galvalor.brecher_backport.feature.copper_age.mannequin.MannequinPickPayload;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.entity_item_cooldown.EntityCooldownPayload;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.SpearAttackPayload;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear.SpearCombat;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect.PostEffectBehavior;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect.PostEffectPayload;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.swing.SwingAnimationPayload;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogClearPayload;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogClientHandler;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogCustomActionPayload;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogReadyPayload;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogServerRuntime;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogShowPayload;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogSnapshotPayload;
import net.galvalor.brecher_backport.feature.tweaks.in_world_gamerule_editor.InWorldGameRuleEditorBehavior;
import net.galvalor.brecher_backport.feature.tweaks.player_loaded.PlayerLoadedBehavior;

public final class NeoForgeNetwork {
    /**
     * An alias of the feature-sync protocol string, so the registrar's version and the handshake
     * payload's version cannot drift apart.
     */
    public static final String PROTOCOL_VERSION = FeatureSyncPayload.PROTOCOL_VERSION;

    private NeoForgeNetwork() {
    }

    public static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);
        // A rejection from clientRejection disconnects with that message and skips everything
        // else. Otherwise the client initializes the locator, applies the synced state and
        // registers cleanup for channel close. Only then does it send the ack, so the server
        // finishes its task after the client has applied the state.
        registrar.configurationToClient(FeatureSyncPayload.TYPE, FeatureSyncPayload.STREAM_CODEC, (payload, context) ->
                FeatureSyncLogic.clientRejection(payload).ifPresentOrElse(context::disconnect, () -> {
                    class_2535 connection = context.connection();
                    LocatorClientHandler.initialize();
                    FeatureSyncLogic.applyOnClient(payload, connection);
                    // Without a channel there is nothing to listen on, so forgetOnClient is not
                    // registered for that connection.
                    if (connection.channel() != null) {
                        connection.channel().closeFuture().addListener(future -> FeatureSyncLogic.forgetOnClient(connection));
                    }
                    context.reply(FeatureSyncAckPayload.local());
                }));
        registrar.configurationToServer(FeatureSyncAckPayload.TYPE, FeatureSyncAckPayload.STREAM_CODEC, (payload, context) -> {
            // serverRejection is checked before the watchdog, so a rejected ack disconnects the
            // client and never finishes the task.
            Optional<class_2561> rejection = FeatureSyncLogic.serverRejection(payload);
            if (rejection.isPresent()) {
                context.disconnect(rejection.get());
                return;
            }
            // acknowledged gets the same connection key the task used, plus
            // class_156.method_658(). Only a true result finishes the task and logs it. A false
            // result leaves the task open, and the watchdog's timeout callback from the task can
            // then disconnect the client.
            if (FeatureSyncWatchdog.acknowledged(NeoForgeFeatureSyncTask.connectionKey(context.listener()), class_156.method_658())) {
                context.finishCurrentTask(NeoForgeFeatureSyncTask.TYPE);
                FeatureSyncLogic.logTaskAcknowledged();
            }
        });
        registrar.playToServer(
                BundleSelectionPayload.TYPE,
                BundleSelectionPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    // The feature check runs inside the queued work, so a selection that arrives
                    // while bundles are disabled is dropped without touching the player.
                    if (!BundleFeatureLogic.enabled()) {
                        return;
                    }
                    // Every server-bound handler in this method guards with the same instanceof
                    // test, so a context whose player is not a class_3222 makes the handler do
                    // nothing.
                    if (context.player() instanceof class_3222 player) {
                        BundleFeatureLogic.selectServerSlot(player, payload.slotId(), payload.selectedItemIndex());
                    }
                })
        );
        registrar.playToServer(
                PlayerLoadedPayload.TYPE,
                PlayerLoadedPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    if (context.player() instanceof class_3222 player) {
                        // acknowledge runs before the post-effect snapshot call, so for each
                        // player the snapshot send always follows the acknowledgement.
                        PlayerLoadedBehavior.acknowledge(player);
                        PostEffectBehavior.sendSnapshotAfterPlayerLoadedAck(player);
                    }
                })
        );
        registrar.playToServer(
                InWorldGameRuleRequestPayload.TYPE,
                InWorldGameRuleRequestPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    if (context.player() instanceof class_3222 player) {
                        // The request's contents are not read here; the reply is a snapshot sent
                        // to the requesting player.
                        InWorldGameRuleEditorBehavior.sendSnapshot(player);
                    }
                })
        );
        registrar.playToServer(
                InWorldGameRuleUpdatePayload.TYPE,
                InWorldGameRuleUpdatePayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    if (context.player() instanceof class_3222 player) {
                        // payload.entries() are handed to applyUpdate as decoded, with no
                        // filtering in this handler.
                        InWorldGameRuleEditorBehavior.applyUpdate(player, payload.entries());
                    }
                })
        );
        registrar.playToServer(
                DialogReadyPayload.TYPE,
                DialogReadyPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    if (context.player() instanceof class_3222 player) {
                        // Only the sender is passed; the payload itself carries nothing this
                        // handler reads.
                        DialogServerRuntime.ready(player);
                    }
                })
        );
        registrar.playToServer(
                DialogCustomActionPayload.TYPE,
                DialogCustomActionPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    if (context.player() instanceof class_3222 player) {
                        // The whole payload goes to the dialog runtime along with the sender,
                        // which decides what the action does.
                        DialogServerRuntime.customAction(player, payload);
                    }
                })
        );
        registrar.playToServer(
                MannequinPickPayload.TYPE,
                MannequinPickPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    if (context.player() instanceof class_3222 player) {
                        // The pick payload and sender go straight to MannequinPickHandler inside
                        // the queued work.
                        MannequinPickHandler.handle(player, payload);
                    }
                })
        );
        registrar.playToServer(
                SpearAttackPayload.TYPE,
                SpearAttackPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    if (context.player() instanceof class_3222 player) {
                        // The attack is driven by the sender alone; nothing from the payload is
                        // read.
                        SpearCombat.piercingAttack(player);
                    }
                })
        );
        // optional() marks this payload as not required on the other side, so a peer without it
        // can still connect. The payload applies itself to context.player().
        registrar.optional().playToClient(
                EntityCooldownPayload.TYPE,
                EntityCooldownPayload.STREAM_CODEC,
                (payload, context) -> executeForCurrentConnection(context, () -> payload.apply(context.player()))
        );
        // Registered without optional(), so this payload belongs to the set both sides must
        // support.
        registrar.playToClient(
                RotatePlayerPayload.TYPE,
                RotatePlayerPayload.STREAM_CODEC,
                (payload, context) -> executeForCurrentConnection(context, () -> RotatePlayerClientHandler.handle(payload))
        );
        registrar.playToClient(
                InWorldGameRuleValuesPayload.TYPE,
                InWorldGameRuleValuesPayload.STREAM_CODEC,
                (payload, context) -> executeForCurrentConnection(context, () -> InWorldGameRuleEditorClient.handle(payload))
        );
        registrar.playToClient(
                PostEffectPayload.TYPE,
                PostEffectPayload.STREAM_CODEC,
                (payload, context) -> executeForCurrentConnection(context, () -> PostEffectClientHandler.handle(payload))
        );
        registrar.optional().playToClient(
                PowderSnowShakePayload.TYPE,
                PowderSnowShakePayload.STREAM_CODEC,
                (payload, context) -> executeForCurrentConnection(context, () -> PowderSnowShakeClientHandler.handle(payload))
        );
        registrar.playToClient(
                SwingAnimationPayload.TYPE,
                SwingAnimationPayload.STREAM_CODEC,
                (payload, context) -> executeForCurrentConnection(context, () -> SwingAnimationClientHandler.handle(payload))
        );
        registrar.playToClient(
                DialogSnapshotPayload.TYPE,
                DialogSnapshotPayload.STREAM_CODEC,
                (payload, context) -> executeForCurrentConnection(context, () -> {
                    // The dialog handler also needs method_29091() from the client's current
                    // listener; if there is no listener, the snapshot is skipped.
                    class_634 connection = class_310.method_1551().method_1562();
                    if (connection != null) {
                        DialogClientHandler.handle(payload, connection.method_29091());
                    }
                })
        );
        registrar.playToClient(
                DialogShowPayload.TYPE,
                DialogShowPayload.STREAM_CODEC,
                (payload, context) -> executeForCurrentConnection(context, () -> DialogClientHandler.handle(payload))
        );
        registrar.playToClient(
                DialogClearPayload.TYPE,
                DialogClearPayload.STREAM_CODEC,
                (payload, context) -> executeForCurrentConnection(context, () -> DialogClientHandler.handle(payload))
        );
        registrar.playToClient(
                LocatorWaypointPayload.TYPE,
                LocatorWaypointPayload.STREAM_CODEC,
                (payload, context) -> executeForCurrentConnection(context, () -> LocatorClientHandler.handle(payload))
        );
        // One optional registrar covers both locator recovery payloads: the reset sent to clients
        // and the resync request sent to the server.
        PayloadRegistrar recovery = registrar.optional();
        recovery.playToClient(
                LocatorResetPayload.TYPE,
                LocatorResetPayload.STREAM_CODEC,
                (payload, context) -> executeForCurrentConnection(context, () -> LocatorClientHandler.handle(payload))
        );
        recovery.playToServer(
                LocatorResyncRequestPayload.TYPE,
                LocatorResyncRequestPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    if (context.player() instanceof class_3222 player) {
                        // A resync request carries no data read here; only the sender is passed to
                        // the locator runtime.
                        LocatorServerRuntime.requestResync(player);
                    }
                })
        );
    }

    // Runs the handler on the main thread only if the payload came from the client's current connection
    private static void executeForCurrentConnection(IPayloadContext context, Runnable handler) {
        // The connection check runs inside the queued work, so it sees the client's state when the
        // work executes on the main thread, not when the packet arrived.
        context.enqueueWork(() -> {
            class_634 listener = class_310.method_1551().method_1562();
            // The connections are compared by reference. With no listener, or with a listener
            // whose connection is a different object from the one the payload came in on, the
            // handler is skipped without notice.
            if (listener != null && listener.method_48296() == context.connection()) {
                handler.run();
            }
        });
    }

    public static void onRegisterConfigurationTasks(RegisterConfigurationTasksEvent event) {
        // Each configuring listener gets its own task, which keeps that listener for the
        // handshake, the timeout warning and the disconnect.
        event.register(new NeoForgeFeatureSyncTask(event.getListener()));
    }
}
