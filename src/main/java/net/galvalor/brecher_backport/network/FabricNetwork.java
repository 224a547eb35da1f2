/*
 * Registers the mod's payload codecs with Fabric's payload registry and binds server handlers for
 * client-to-server play payloads. Registration is split by phase and direction: the feature-sync
 * pair goes to the configuration registries, the rest to play, each in the registry for the side
 * that sends it. Each play receiver defers its work through context.server().execute and forwards
 * the sending player, plus payload fields where needed, to feature code. The configuration
 * acknowledgement has no receiver here; FabricFeatureSyncTask.register binds it.
 */
package net.galvalor.brecher_backport.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.bundle.BundleFeatureLogic;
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
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogCustomActionPayload;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogReadyPayload;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogServerRuntime;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogShowPayload;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogSnapshotPayload;
import net.galvalor.brecher_backport.feature.tweaks.in_world_gamerule_editor.InWorldGameRuleEditorBehavior;
import net.galvalor.brecher_backport.feature.tweaks.player_loaded.PlayerLoadedBehavior;

public final class FabricNetwork {
    /**
     * No instances; the class only holds the static register method.
     */
    private FabricNetwork() {
    }

    public static void register() {
        // The sync payload and its acknowledgement travel during the configuration phase, before
        // play begins, so they use the configuration registries.
        PayloadTypeRegistry.configurationS2C().register(FeatureSyncPayload.TYPE, FeatureSyncPayload.STREAM_CODEC);
        PayloadTypeRegistry.configurationC2S().register(FeatureSyncAckPayload.TYPE, FeatureSyncAckPayload.STREAM_CODEC);
        // Types are registered here before any receiver below refers to them; play S2C types get
        // no receiver in this method.
        PayloadTypeRegistry.playC2S().register(BundleSelectionPayload.TYPE, BundleSelectionPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(PlayerLoadedPayload.TYPE, PlayerLoadedPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(RotatePlayerPayload.TYPE, RotatePlayerPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(InWorldGameRuleRequestPayload.TYPE, InWorldGameRuleRequestPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(InWorldGameRuleValuesPayload.TYPE, InWorldGameRuleValuesPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(InWorldGameRuleUpdatePayload.TYPE, InWorldGameRuleUpdatePayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(PostEffectPayload.TYPE, PostEffectPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(EntityCooldownPayload.TYPE, EntityCooldownPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(PowderSnowShakePayload.TYPE, PowderSnowShakePayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(SwingAnimationPayload.TYPE, SwingAnimationPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(DialogReadyPayload.TYPE, DialogReadyPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(DialogCustomActionPayload.TYPE, DialogCustomActionPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(MannequinPickPayload.TYPE, MannequinPickPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(SpearAttackPayload.TYPE, SpearAttackPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(DialogSnapshotPayload.TYPE, DialogSnapshotPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(DialogShowPayload.TYPE, DialogShowPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(DialogClearPayload.TYPE, DialogClearPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(LocatorWaypointPayload.TYPE, LocatorWaypointPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(LocatorResetPayload.TYPE, LocatorResetPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(LocatorResyncRequestPayload.TYPE,
                LocatorResyncRequestPayload.STREAM_CODEC);

        // The resync request's contents are not read; only the sending player is passed on.
        ServerPlayNetworking.registerGlobalReceiver(LocatorResyncRequestPayload.TYPE,
                (payload, context) -> context.server().execute(() -> LocatorServerRuntime.requestResync(context.player())));

        ServerPlayNetworking.registerGlobalReceiver(BundleSelectionPayload.TYPE, (payload, context) ->
                context.server().execute(() -> {
                    // The enabled check runs inside the server task, so a selection that arrives
                    // while the feature is off is dropped.
                    if (BundleFeatureLogic.enabled()) {
                        BundleFeatureLogic.selectServerSlot(context.player(),
                                payload.slotId(), payload.selectedItemIndex());
                    }
                }));

        ServerPlayNetworking.registerGlobalReceiver(PlayerLoadedPayload.TYPE, (payload, context) ->
                context.server().execute(() -> {
                    // acknowledge runs before the post-effect snapshot is sent, both inside one
                    // server task, so the snapshot step always follows the recorded
                    // acknowledgement.
                    PlayerLoadedBehavior.acknowledge(context.player());
                    PostEffectBehavior.sendSnapshotAfterPlayerLoadedAck(context.player());
                }));

        // Nothing in the request payload is read; the current game rule snapshot goes back to the
        // same player.
        ServerPlayNetworking.registerGlobalReceiver(InWorldGameRuleRequestPayload.TYPE, (payload, context) ->
                context.server().execute(() -> InWorldGameRuleEditorBehavior.sendSnapshot(context.player())));

        // Only payload.entries() is forwarded, along with the player who sent it.
        ServerPlayNetworking.registerGlobalReceiver(InWorldGameRuleUpdatePayload.TYPE, (payload, context) ->
                context.server().execute(() -> InWorldGameRuleEditorBehavior.applyUpdate(context.player(), payload.entries())));

        // The ready signal passes just the player, while custom actions below pass the whole
        // payload.
        ServerPlayNetworking.registerGlobalReceiver(DialogReadyPayload.TYPE, (payload, context) ->
                context.server().execute(() -> DialogServerRuntime.ready(context.player())));

        ServerPlayNetworking.registerGlobalReceiver(DialogCustomActionPayload.TYPE, (payload, context) ->
                context.server().execute(() -> DialogServerRuntime.customAction(context.player(), payload)));

        // Mannequin picks pass the full payload together with the player.
        ServerPlayNetworking.registerGlobalReceiver(MannequinPickPayload.TYPE, (payload, context) ->
                context.server().execute(() -> MannequinPickHandler.handle(context.player(), payload)));

        // The spear payload only acts as a trigger: its fields are not read, and the attack runs
        // for the sending player.
        ServerPlayNetworking.registerGlobalReceiver(SpearAttackPayload.TYPE, (payload, context) ->
                context.server().execute(() -> SpearCombat.piercingAttack(context.player())));
    }
}
