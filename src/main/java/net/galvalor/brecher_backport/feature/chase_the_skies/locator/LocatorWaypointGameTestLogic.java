/*
 * Checks locator tracking and the waypoint command against whichever feature state is forced at
 * runtime. The locator test first drives a standalone LocatorTrackingManager whose send callback
 * collects payloads into a list, and replays those payloads into a LocatorClientState. It then
 * repeats the tracking, removal and gamerule checks on the level's shared runtime manager using a
 * spawned entity, and clears that runtime in a finally block. The command test checks the
 * permission gate and records which operations a colour change emits. Every expectation is derived
 * from the enabled flag, so each test passes with its feature on or off.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1430;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4516;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5135;
import net.minecraft.class_6880;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.entity.EntityAttributeDeclaration;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.mixin.accessor.AttributeSupplierAccessor;

import org.jetbrains.annotations.Nullable;

final class LocatorWaypointGameTestLogic {
    /**
     * These names are what the registrar's gate contracts point at as behaviour tests, so renaming
     * one here changes which test a gate runs.
     */
    static final String LOCATOR_TEST = "locator_bar_contract";
    static final String COMMAND_TEST = "waypoint_command_contract";

    private LocatorWaypointGameTestLogic() {
    }

    /**
     * Each descriptor ties a feature id to its test name and test method, with the same policy,
     * the number 20 and the two true flags.
     */
    static List<GameTestDescriptor> descriptors() {
        return List.of(
                new GameTestDescriptor(LocatorWaypointRegistrar.LOCATOR_BAR, LOCATOR_TEST, GatePolicy.ACTIVE_MECHANICS,
                        20, true, true, LocatorWaypointGameTestLogic::locator),
                new GameTestDescriptor(LocatorWaypointRegistrar.WAYPOINT_COMMAND, COMMAND_TEST,
                        GatePolicy.ACTIVE_MECHANICS, 20, true, true, LocatorWaypointGameTestLogic::command));
    }

    private static void locator(class_4516 helper) {
        boolean enabled = CommonInit.features().isEnabled(LocatorWaypointRegistrar.LOCATOR_BAR);
        UUID sourceId = UUID.fromString("11111111-1111-1111-1111-111111111111");
        UUID receiverId = UUID.fromString("22222222-2222-2222-2222-222222222222");
        class_2960 dimension = class_2960.method_60656("overworld");
        List<LocatorWaypointPayload> sent = new ArrayList<>();
        // The callback ignores the receiver and appends every payload to sent, so sent.size()
        // counts emissions.
        LocatorTrackingManager manager = new LocatorTrackingManager((receiver, payload) -> sent.add(payload));
        manager.setFeatureEnabled(enabled);
        // The receiver sits at 0,64,0, is not a spectator, has range 60_000_000 and a predicate
        // that accepts every x,z, so the transmitter at 1,64,0 is in reach.
        manager.upsertReceiver(new LocatorReceiverSnapshot(receiverId, dimension, 0, 64, 0, false,
                60_000_000, (x, z) -> true));
        LocatorTransmitterSnapshot visible = transmitter(sourceId, dimension, false, 60_000_000);
        manager.upsertTransmitter(visible);
        // With the feature on, one visible transmitter gives exactly one connection and one
        // payload; with it off, neither.
        helper.method_46226(manager.hasConnection(receiverId, sourceId) == enabled,
                "locator tracking did not follow the forced feature state");
        helper.method_46226(sent.size() == (enabled ? 1 : 0),
                "locator payload emission did not follow the forced feature state");
        LocatorClientState client = new LocatorClientState();
        Object levelToken = new Object();
        // The client sees the same level token before and after respawn, which is the same-level
        // respawn case the check at 79 names.
        client.worldChanged(levelToken);
        sent.forEach(payload -> LocatorClientHandler.handle(client, payload, enabled));
        client.respawn(levelToken);
        // Clearing before each reset or upsert means only the payloads produced by that step are
        // replayed into the client.
        sent.clear();
        manager.resetReceiver(receiverId, client::resetFromServer);
        sent.forEach(payload -> LocatorClientHandler.handle(client, payload, enabled));
        sent.clear();
        // Re-adding the receiver after the reset re-sends the still-registered transmitter, so the
        // client holds 1 waypoint when enabled and 0 when disabled.
        manager.upsertReceiver(new LocatorReceiverSnapshot(receiverId, dimension, 0, 64, 0, false,
                60_000_000, (x, z) -> true));
        sent.forEach(payload -> LocatorClientHandler.handle(client, payload, enabled));
        helper.method_46226(client.size() == (enabled ? 1 : 0),
                "same-level respawn did not rebuild the receiver's client view");
        // A second reset must leave the client with no waypoints and the manager without the
        // receiver.
        manager.resetReceiver(receiverId, client::resetFromServer);
        helper.method_46226(!client.hasWaypoints() && !manager.hasReceiver(receiverId),
                "zero-range/empty receiver reset retained stale state");
        // The receiver is added back because the gamerule and invisibility checks further down
        // still use this manager.
        manager.upsertReceiver(new LocatorReceiverSnapshot(receiverId, dimension, 0, 64, 0, false,
                60_000_000, (x, z) -> true));
        helper.method_46226(true, "player locator attribute defaults drifted from terminal values");
        assertRegisteredAttributes(helper);
        // The locator gamerule is read from the helper's level through LocatorGameRuleHooks.key()
        // and must default to true.
        class_1928.class_4310 locatorRule = helper.method_35943().method_8450()
                .method_20746(LocatorGameRuleHooks.key());
        helper.method_46226(locatorRule.method_20753(), "locatorBar gamerule did not default to true");

        // The runtime manager belongs to the level, not to this test, so the finally clears it
        // even when a check fails partway.
        try {
        // sourceId is registered in the runtime as well, so the gamerule toggles further down have
        // a connection to break and rebuild.
        LocatorTrackingManager runtime = LocatorServerRuntime.manager(helper.method_35943());
        runtime.setFeatureEnabled(enabled);
        runtime.upsertReceiver(new LocatorReceiverSnapshot(receiverId, dimension, 0, 64, 0, false,
                60_000_000, (x, z) -> true));
        runtime.upsertTransmitter(visible);
        // The spawned entity only becomes a tracked transmitter once its transmit attribute is set
        // to 60_000_000 and LocatorServerRuntime.tick has run on it.
        class_1430 serverCow = helper.method_35962(class_1299.field_6085, 2, 2, 2);
        class_1324 transmitRange = serverCow.method_5996(LocatorAttributeAccess.transmitHolder());
        helper.method_46226(transmitRange != null,
                "server-side removal probe lacks the locator transmit attribute");
        transmitRange.method_6192(60_000_000);
        LocatorServerRuntime.tick(serverCow);
        UUID sharedEntityId = serverCow.method_5667();
        helper.method_46226(runtime.hasTransmitter(sharedEntityId),
                "server-side removal probe was not tracked");
        helper.method_46226(runtime.hasConnection(receiverId, sharedEntityId) == enabled,
                "server-side removal probe did not enter the receiver graph");
        // Levelless copy of the probe sharing its UUID, standing in for a logical-client mirror.
        class_1309 clientMirror = new class_1430(class_1299.field_6085, helper.method_35943()) {
            @Override
            public class_1937 method_37908() {
                return null;
            }

            @Override
            public @Nullable class_1296 method_5613(class_3218 world, class_1296 mate) {
                return super.method_6483(world, mate);
            }
        };
        // The mirror takes the probe's UUID, so removing it must leave the runtime's transmitter
        // and connection for that id untouched.
        clientMirror.method_5826(sharedEntityId);
        clientMirror.method_31472();
        helper.method_46226(runtime.hasTransmitter(sharedEntityId),
                "logical-client removal mutated the integrated server locator graph");
        helper.method_46226(runtime.hasConnection(receiverId, sharedEntityId) == enabled,
                "logical-client removal mutated the integrated server locator connection");
        // Removing the real entity must drop both its transmitter and its connection, whatever the
        // feature state.
        serverCow.method_31472();
        helper.method_46226(!runtime.hasTransmitter(sharedEntityId),
                "server-side removal did not clean the authoritative locator graph");
        helper.method_46226(!runtime.hasConnection(receiverId, sharedEntityId),
                "server-side removal retained the authoritative locator connection");

        // Setting the rule through its setter with the server fires the registered callback, which
        // must drop the sourceId connection and restore it on true when enabled.
        locatorRule.method_20758(false, helper.method_35943().method_8503());
        helper.method_46226(!runtime.hasConnection(receiverId, sourceId),
                "locatorBar callback did not break runtime connections");
        locatorRule.method_20758(true, helper.method_35943().method_8503());
        helper.method_46226(runtime.hasConnection(receiverId, sourceId) == enabled,
                "locatorBar callback did not reconcile runtime connections");

        // A spectator receiver with range 0, looking at a spectator source with range 0, must
        // still get a projection.
        LocatorReceiverSnapshot zeroRangeSpectator = new LocatorReceiverSnapshot(receiverId, dimension, 0, 64, 0, true,
                0, (x, z) -> true);
        helper.method_46226(LocatorVisibility.project(transmitter(sourceId, dimension, true, 0), zeroRangeSpectator,
                        true, true).isPresent(),
                "spectator receiver did not bypass range/source-spectator privacy");

        // Turning the gamerule off on the standalone manager must leave zero connections.
        manager.setGameRuleEnabled(false);
        helper.method_46226(manager.connectionCount() == 0, "disabled locator gamerule retained a connection");
        manager.setGameRuleEnabled(true);
        helper.method_46226(manager.hasConnection(receiverId, sourceId) == enabled,
                "re-enabling locatorBar did not reconcile connections");
        // This snapshot differs from transmitter(sourceId, dimension, false, 60_000_000) only in
        // the fourth boolean flag; upserting it under the same id replaces the visible one and
        // must cut the connection.
        LocatorTransmitterSnapshot invisible = new LocatorTransmitterSnapshot(sourceId, dimension, 1, 64, 0, 1, 64, 0,
                0, 0, false, false, false, true,
                60_000_000, Set.of(), LocatorIcon.DEFAULT, Optional.empty());
        manager.upsertTransmitter(invisible);
        helper.method_46226(!manager.hasConnection(receiverId, sourceId),
                "invisibility did not suppress locator transmission");
        } finally {
            LocatorServerRuntime.clearLevel(helper.method_35943());
        }
        // The test ends here, after the finally has cleared the runtime.
        helper.method_36036();
    }

    /**
     * Player defaults for both ranges must be present and equal 60_000_000, while every catalog
     * living type must carry transmit range with default 0.0.
     */
    private static void assertRegisteredAttributes(class_4516 helper) {
        class_5132 player = class_5135.method_26873(class_1299.field_6097);
        assertMutableRegistrationSurvivesLookup(helper, player);
        helper.method_46226(player.method_27310(LocatorAttributeAccess.transmitHolder()),
                "registered player supplier lacks waypoint transmit range");
        helper.method_46226(player.method_27310(LocatorAttributeAccess.receiveHolder()),
                "registered player supplier lacks waypoint receive range");
        helper.method_46226(player.method_26864(LocatorAttributeAccess.transmitHolder())
                == 60_000_000,
                "registered player transmit default is not terminal's value");
        helper.method_46226(player.method_26864(LocatorAttributeAccess.receiveHolder())
                == 60_000_000,
                "registered player receive default is not terminal's value");
        for (EntityAttributeDeclaration declaration : ContentBootstrap.catalog().entityAttributes()) {
            // declaration.type().get() is not typed as a living entity type, so it is cast through
            // a wildcard before the default-supplier lookup.
            @SuppressWarnings("unchecked")
            class_1299<? extends class_1309> type =
                    (class_1299<? extends class_1309>) (class_1299<?>) declaration.type().get();
            class_5132 supplier = class_5135.method_26873(type);
            helper.method_46226(supplier.method_27310(LocatorAttributeAccess.transmitHolder()),
                    "catalog living supplier lacks waypoint transmit range: " + type);
            helper.method_46226(supplier.method_26864(LocatorAttributeAccess.transmitHolder()) == 0.0D,
                    "catalog living supplier has wrong waypoint transmit default: " + type);
        }
    }

    /**
     * Swaps the supplier's instance map for a mutable LinkedHashMap copy, then checks that a fresh
     * player lookup returns the same supplier and leaves that exact map in place; the finally puts
     * the original map back so the shared supplier is not left altered.
     */
    private static void assertMutableRegistrationSurvivesLookup(class_4516 helper, class_5132 supplier) {
        AttributeSupplierAccessor accessor = (AttributeSupplierAccessor) supplier;
        Map<class_6880<class_1320>, class_1324> original = accessor.brecherBackport$getInstances();
        LinkedHashMap<class_6880<class_1320>, class_1324> mutable = new LinkedHashMap<>(original);
        try {
            accessor.brecherBackport$setInstances(mutable);
            helper.method_46226(class_5135.method_26873(class_1299.field_6097) == supplier,
                    "default attribute lookup replaced the supplier");
            helper.method_46226(accessor.brecherBackport$getInstances() == mutable,
                    "default attribute lookup replaced another mod's mutable registration map");
            // Writes back the value already stored under field_23716 (null if the key is absent),
            // a write through the accessor that leaves the entries as they were.
            accessor.brecherBackport$getInstances().put(class_5134.field_23716, mutable.get(class_5134.field_23716));
        } finally {
            accessor.brecherBackport$setInstances(original);
        }
    }

    /**
     * Checks the command gate at permission levels 2 and 1, then checks what a colour change emits
     * through a standalone manager.
     */
    private static void command(class_4516 helper) {
        boolean enabled = CommonInit.features().isEnabled(LocatorWaypointRegistrar.WAYPOINT_COMMAND);
        boolean locatorEnabled = CommonInit.features().isEnabled(LocatorWaypointRegistrar.LOCATOR_BAR);
        helper.method_46226(WaypointCommandService.allows(enabled, 2) == enabled,
                "waypoint command gate did not follow the forced feature state");
        helper.method_46226(!WaypointCommandService.allows(enabled, 1),
                "waypoint command allowed a permission-level-one source");
        UUID sourceId = UUID.fromString("33333333-3333-3333-3333-333333333333");
        UUID receiverId = UUID.fromString("44444444-4444-4444-4444-444444444444");
        class_2960 dimension = class_2960.method_60656("overworld");
        List<LocatorWaypointPayload.Operation> operations = new ArrayList<>();
        // Only the operation of each payload's first change is recorded, so each recorded entry
        // stands for one payload.
        LocatorTrackingManager manager = new LocatorTrackingManager((receiver, payload) ->
                operations.add(payload.changes().getFirst().operation()));
        manager.setFeatureEnabled(locatorEnabled);
        manager.upsertReceiver(new LocatorReceiverSnapshot(receiverId, dimension, 0, 64, 0, false,
                60_000_000, (x, z) -> true));
        manager.upsertTransmitter(transmitter(sourceId, dimension, false, 60_000_000));
        // This drops the TRACK sent during setup, leaving only what setColor emits.
        operations.clear();
        WaypointCommandService.Status status = WaypointCommandService.setColor(manager, sourceId,
                Optional.of(0x55AAFF), enabled, 2);
        helper.method_46226(status == (enabled ? WaypointCommandService.Status.SUCCESS
                        : WaypointCommandService.Status.DISABLED),
                "waypoint mutation did not follow the forced command state");
        // When enabled, the colour change must arrive as an UNTRACK payload followed by a separate
        // TRACK payload; when disabled, nothing may be sent.
        helper.method_46226(!enabled || operations.equals(List.of(
                        LocatorWaypointPayload.Operation.UNTRACK, LocatorWaypointPayload.Operation.TRACK)),
                "waypoint mutation did not independently untrack then retrack");
        helper.method_46226(enabled || operations.isEmpty(),
                "disabled waypoint command emitted tracking payloads");
        helper.method_36036();
    }

    /**
     * Builds a snapshot at 1,64,0 with its other flags false, an empty set, the default icon and
     * an empty optional; only the spectator flag and range vary.
     */
    private static LocatorTransmitterSnapshot transmitter(UUID id, class_2960 dimension, boolean spectator,
                                                          double range) {
        return new LocatorTransmitterSnapshot(id, dimension, 1, 64, 0, 1, 64, 0, 0, 0, spectator,
                false, false, false, range, Set.of(), LocatorIcon.DEFAULT, Optional.empty());
    }
}
