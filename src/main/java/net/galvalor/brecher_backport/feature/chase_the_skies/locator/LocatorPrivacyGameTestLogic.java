/*
 * Runs an in-game test proving that the locator bar stops showing one player to another while the
 * source crouches, wears one of eight listed head items, or has the Invisibility effect, and shows
 * them again once each condition ends. The observer's connection is replaced by a LocatorPackets
 * object that keeps only locator waypoint payloads. Each phase ticks both players through
 * LocatorServerRuntime and checks three views that must agree: the captured operations, a
 * LocatorClientState replay of them, and the runtime's connection table. Nested finally blocks
 * undo the setup even when a check throws.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import io.netty.channel.embedded.EmbeddedChannel;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1324;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2598;
import net.minecraft.class_2658;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_4050;
import net.minecraft.class_4516;
import net.minecraft.class_7648;
import net.minecraft.class_8792;
import net.galvalor.brecher_backport.CommonInit;

final class LocatorPrivacyGameTestLogic {
    static final String TEST_NAME = "locator_bar_player_privacy";

    private LocatorPrivacyGameTestLogic() {
    }

    /**
     * The feature flag is read once, before setup; when it is off, every phase expects no payloads
     * and no connection, so the test still runs but only shows that nothing is sent.
     */
    static void privacy(class_4516 helper) {
        boolean initialFeatureEnabled = CommonInit.features().isEnabled("locator_bar");
        class_3222 observer = helper.method_51891();
        try {
            class_3222 source = helper.method_51891();
            // Saved so the outer finally block can write this flag back after the test forces it
            // to true.
            boolean originalInvulnerable = source.method_31549().field_7480;
            class_1324 receiveAttribute = source.method_5996(LocatorAttributeAccess.receiveHolder());
            // The 0.0 fallback only feeds the restore step, which is skipped when the attribute is
            // null.
            double originalReceive = receiveAttribute == null ? 0.0 : receiveAttribute.method_6201();
            try {
                // Must pass before the next line writes to the attribute, which would otherwise
                // dereference null.
                helper.method_46226(receiveAttribute != null,
                        "source lacks the registered locator receive attribute");
                // A zero receive range sends the source down the receiver-removal branch of
                // LocatorServerRuntime.tick, so the only link under test runs from source to
                // observer.
                receiveAttribute.method_6192(0.0);
                source.method_31549().field_7480 = true;
                // The players stand two blocks apart on x, at relative (2,2,2) and (4,2,2), well
                // inside the 4.0 that the range check below requires of both players.
                observer.method_33574(helper.method_36052(new class_2338(2, 2, 2)).method_46558());
                source.method_33574(helper.method_36052(new class_2338(4, 2, 2)).method_46558());
                helper.method_46226(observer.method_51469() == helper.method_35943()
                                && source.method_51469() == helper.method_35943(),
                        "privacy proof requires both players in the test level");
                helper.method_46226(!observer.method_7325() && !source.method_7325(),
                        "privacy proof requires ordinary, non-spectator players");
                helper.method_46226(LocatorGameRuleHooks.enabled(helper.method_35943()),
                        "privacy proof requires locatorBar enabled");
                helper.method_46226(LocatorAttributeAccess.transmitRange(source) > 4.0
                                && LocatorAttributeAccess.receiveRange(observer) > 4.0,
                        "privacy proof requires players within positive locator ranges");

                // Netty's EmbeddedChannel holds the connection in memory; it is released in the
                // innermost finally, after the observer's own connection is put back.
                class_2535 connection = new class_2535(class_2598.field_11941);
                EmbeddedChannel channel = new EmbeddedChannel(connection);
                class_3244 originalConnection = observer.field_13987;
                try {
                    LocatorPackets packets = new LocatorPackets(observer, connection);
                    LocatorClientState clientState = new LocatorClientState();
                    // Start from a standing, bare-headed source.
                    source.method_5660(false);
                    source.method_18380(class_4050.field_18076);
                    source.method_5673(class_1304.field_6169, class_1799.field_8037);

                    // The baseline must produce exactly one TRACK, creating the connection that
                    // later phases remove and recreate.
                    assertEmission(helper, source, observer, packets, clientState, initialFeatureEnabled,
                            true, LocatorWaypointPayload.Operation.TRACK, "baseline");

                    // The flag and the pose are both set, and the check below requires both,
                    // because LocatorServerRuntime reports the crouch flag only from a player's
                    // method_18276.
                    source.method_5660(true);
                    source.method_18380(class_4050.field_18081);
                    helper.method_46226(source.method_5715() && source.method_18276(),
                            "real crouching state was not applied");
                    assertHidden(helper, source, observer, packets, clientState, initialFeatureEnabled,
                            "crouching");

                    source.method_5660(false);
                    source.method_18380(class_4050.field_18076);
                    assertEmission(helper, source, observer, packets, clientState, initialFeatureEnabled,
                            true, LocatorWaypointPayload.Operation.TRACK, "standing again");

                    // Ordinary helmets are not a locator privacy mechanism.
                    source.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
                    // Passing null expects no operation while staying visible: a head item outside
                    // hidesLocator must neither untrack nor re-track the source.
                    assertEmission(helper, source, observer, packets, clientState, initialFeatureEnabled,
                            true, null, "ordinary helmet control");
                    source.method_5673(class_1304.field_6169, class_1799.field_8037);

                    // This list matches LocatorServerRuntime.hidesLocator item for item; an item
                    // added there but not here goes untested.
                    for (class_1792 item : List.of(
                            class_1802.field_17519,
                            class_1802.field_8398,
                            class_1802.field_8791,
                            class_1802.field_8575,
                            class_1802.field_8470,
                            class_1802.field_8681,
                            class_1802.field_8712,
                            class_1802.field_41304)) {
                        // Each item is worn alone on a bare head, must hide the source, and once
                        // removed must produce a fresh TRACK.
                        source.method_5673(class_1304.field_6169, new class_1799(item));
                        assertHidden(helper, source, observer, packets, clientState,
                                initialFeatureEnabled, "head slot: " + item);
                        source.method_5673(class_1304.field_6169, class_1799.field_8037);
                        assertEmission(helper, source, observer, packets, clientState,
                                initialFeatureEnabled, true, LocatorWaypointPayload.Operation.TRACK,
                                "removed head slot: " + item);
                    }

                    // Exercise real effect application, ticking, and removal rather than just the predicate.
                    helper.method_46226(source.method_6092(new class_1293(class_1294.field_5905, 200, 0, false, false)),
                            "real Invisibility effect was not applied");
                    assertHidden(helper, source, observer, packets, clientState, initialFeatureEnabled,
                            "invisibility");
                    // Checked after assertHidden because assertEmission ticks the source, so this
                    // confirms the ticked entity really reports the effect and invisibility.
                    helper.method_46226(source.method_6059(class_1294.field_5905) && source.method_5767(),
                            "effect ticking did not produce real invisibility");
                    helper.method_46226(source.method_6016(class_1294.field_5905),
                            "real Invisibility effect was not removed");
                    assertEmission(helper, source, observer, packets, clientState, initialFeatureEnabled,
                            true, LocatorWaypointPayload.Operation.TRACK, "visible again");
                    helper.method_46226(!source.method_5767(),
                            "effect removal did not clear real invisibility");
                } finally {
                    try {
                        // The reason is not field_27002, so routeReceiverTeardown returns true
                        // whatever canSend says, and the observer's teardown can still send
                        // payloads to LocatorPackets before the connection is swapped back.
                        LocatorServerRuntime.removed(observer, class_1297.class_5529.field_26999);
                    } finally {
                        observer.field_13987 = originalConnection;
                        channel.finishAndReleaseAll();
                    }
                }
            } finally {
                try {
                    // Undoes each change made to the source, no matter which phase a failure
                    // stopped at, then ticks it once more.
                    source.method_31549().field_7480 = originalInvulnerable;
                    if (receiveAttribute != null) {
                        receiveAttribute.method_6192(originalReceive);
                    }
                    source.method_5660(false);
                    source.method_18380(class_4050.field_18076);
                    source.method_5673(class_1304.field_6169, class_1799.field_8037);
                    source.method_6016(class_1294.field_5905);
                    source.method_5670();
                } finally {
                    try {
                        // The nested finally keeps the final removal of the source running even if
                        // the runtime removal throws.
                        LocatorServerRuntime.removed(source, class_1297.class_5529.field_26999);
                    } finally {
                        helper.method_35943().method_8503().method_3760().method_14611(source);
                    }
                }
            }
        } finally {
            // The observer is released in the outermost finally, so this happens even if setting
            // up the source threw.
            helper.method_35943().method_8503().method_3760().method_14611(observer);
        }

        helper.method_36036();
    }

    /**
     * Expects an UNTRACK and no connection, then moves the source while it is hidden and expects
     * no operation at all, so movement cannot leak an update about a hidden player.
     */
    private static void assertHidden(class_4516 helper,
                                     class_3222 source,
                                     class_3222 observer,
                                     LocatorPackets packets,
                                     LocatorClientState clientState,
                                     boolean featureEnabled,
                                     String phase) {
        assertEmission(helper, source, observer, packets, clientState, featureEnabled,
                false, LocatorWaypointPayload.Operation.UNTRACK, phase);
        class_2338 initial = source.method_24515();
        class_2338 first = helper.method_36052(new class_2338(4, 2, 3));
        class_2338 second = helper.method_36052(new class_2338(4, 2, 2));
        // Picks the cell the source is not on, so a move always happens: from the setup cell at
        // relative (4,2,2) it goes to (4,2,3), and on the next call it goes back.
        source.method_33574((initial.equals(first) ? second : first).method_46558());
        assertEmission(helper, source, observer, packets, clientState, featureEnabled,
                false, null, phase + " while moving");
    }

    /**
     * Clears the captured payloads, ticks the source, then ticks the observer and the source
     * through the runtime, and keeps only changes whose id is the source's. Example: with the
     * feature on and TRACK expected, the observer must get exactly [TRACK]; with the feature off,
     * or with null expected, the list must be empty.
     */
    private static void assertEmission(class_4516 helper,
                                       class_3222 source,
                                       class_3222 observer,
                                       LocatorPackets packets,
                                       LocatorClientState clientState,
                                       boolean featureEnabled,
                                       boolean visible,
                                       LocatorWaypointPayload.Operation expectedOperation,
                                       String phase) {
        packets.payloads.clear();
        source.method_5670();
        LocatorServerRuntime.tick(observer);
        LocatorServerRuntime.tick(source);
        List<LocatorWaypointPayload.Operation> operations = packets.payloads.stream()
                .flatMap(payload -> payload.changes().stream())
                .filter(change -> change.id().equals(source.method_5667()))
                .map(LocatorWaypointPayload.Change::operation)
                .toList();
        List<LocatorWaypointPayload.Operation> expected = featureEnabled && expectedOperation != null
                ? List.of(expectedOperation)
                : List.of();
        helper.method_46226(operations.equals(expected),
                phase + ": observer received " + operations + ", expected " + expected);
        // When the feature is disabled, not even payloads about other entities may be sent.
        helper.method_46226(featureEnabled || packets.payloads.isEmpty(),
                phase + ": disabled locator emitted a payload");
        // The same LocatorClientState is used in every phase, so each replay builds on the view
        // left by earlier phases, and a payload that does not fit that view fails here.
        for (LocatorWaypointPayload payload : packets.payloads) {
            helper.method_46226(clientState.apply(payload, true) == LocatorClientState.ApplyResult.APPLIED,
                    phase + ": observer received an invalid locator update");
        }
        // The replayed client view and the server's connection table must both contain the source
        // exactly when the feature is on and the phase expects the source to be visible.
        helper.method_46226(clientState.snapshot().containsKey(source.method_5667()) == (featureEnabled && visible),
                phase + ": emitted observer view has incorrect player visibility");
        helper.method_46226(LocatorServerRuntime.manager(helper.method_35943())
                        .hasConnection(observer.method_5667(), source.method_5667()) == (featureEnabled && visible),
                phase + ": runtime connection disagrees with expected player visibility");
    }

    /**
     * Used as the observer's connection; its send override records locator waypoint payloads and
     * never calls super, so no packet reaches the embedded channel.
     */
    private static final class LocatorPackets extends class_3244 {
        private final List<LocatorWaypointPayload> payloads = new ArrayList<>();

        private LocatorPackets(class_3222 player, class_2535 connection) {
            super(player.method_51469().method_8503(), connection, player,
                    class_8792.method_53824(player.method_7334(), false));
        }

        @Override
        public void method_52391(class_2596<?> packet, class_7648 listener) {
            // Only custom-payload packets that wrap a LocatorWaypointPayload are kept; all other
            // packets are dropped.
            if (packet instanceof class_2658 custom
                    && custom.comp_1646() instanceof LocatorWaypointPayload payload) {
                payloads.add(payload);
            }
        }
    }
}
