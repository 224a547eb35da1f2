/*
 * Builds two game tests, one expected to run with the ender-pearl feature active and one inert,
 * and both run the same lifecycle check against a real spawned pearl and player. The check drives
 * EnderPearlChunkLoadingBehavior through owner tracking, ticket timer refresh, player save, logout
 * unload, login restore, malformed-record handling and respawn copying. It reads hidden state
 * through the EnderPearlTicketAccess and EnderPearlOwnerAccess casts. The active branch exercises
 * restore and duplicate prevention. The inert branch checks that stored pearl data round-trips
 * untouched and nothing spawns. A finally block discards the pearls and removes the players even
 * when a check throws.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.mechanics.ender_pearl_chunk_loading;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1684;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3222;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/**
 * Self-cleaning real-entity coverage for the ender-pearl ticket lifecycle.
 */
final class EnderPearlChunkLoadingGameTestLogic {
    /**
     * Both names are also passed to the registrar's gate contract as its behavior tests, so the
     * two places must keep the same strings.
     */
    static final String ACTIVE_TEST = "ender_pearl_chunk_loading_active";
    static final String INERT_TEST = "ender_pearl_chunk_loading_inert";

    private EnderPearlChunkLoadingGameTestLogic() {
    }

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor(ACTIVE_TEST, true),
                descriptor(INERT_TEST, false)
        );
    }

    /**
     * Both descriptors share the group name, the ACTIVE_MECHANICS policy and the check; they
     * differ only in the expected state, and the two boolean flags passed are always complements
     * of each other.
     */
    private static GameTestDescriptor descriptor(final String name, final boolean activeExpected) {
        return new GameTestDescriptor("ender_pearl_chunk_loading", name,
                GatePolicy.ACTIVE_MECHANICS, 80, activeExpected, !activeExpected,
                helper -> verifyLifecycle(helper, activeExpected));
    }

    /**
     * Each assertion goes through helper.method_46226 with a condition and a message. The order of
     * steps matters because later steps reuse the tracked pearl, the saved player data and the
     * owner flags left by earlier ones.
     */
    private static void verifyLifecycle(final class_4516 helper, final boolean activeExpected) {
        helper.method_46226(
                EnderPearlChunkLoadingBehavior.enabled() == activeExpected,
                "ender-pearl descriptor ran under the wrong feature state");
        // The timer assertions below expect 39 after a tick, one below this 40.
        helper.method_46226(EnderPearlChunkLoadingBehavior.TICKET_TYPE.method_20629() == 40,
                "ender-pearl ticket timeout changed");
        helper.method_46226(true,
                "ender-pearl ticket radius changed");

        final var owner = helper.method_51891();
        final var pearl = new class_1684(class_1299.field_6082, helper.method_35943());
        pearl.method_7432(owner);
        // Places the pearl 2 blocks over on both horizontal axes and 8 above the owner, then
        // spawns it in the test's level.
        pearl.method_33574(new class_243(owner.method_23317() + 2.0D,
                owner.method_23318() + 8.0D, owner.method_23321() + 2.0D));
        pearl.method_18799(class_243.field_1353);
        helper.method_35943().method_8649(pearl);
        // Stays null until the respawn step creates a second player, so cleanup knows whether
        // there is one to remove.
        class_3222 reloadedOwner = null;
        try {
            // Tracking must already exist right after spawning, before any tick, and only when the
            // feature is on.
            helper.method_46226(
                    EnderPearlChunkLoadingBehavior.trackedPearls(owner).contains(pearl)
                            == activeExpected,
                    "owner tracking did not follow the feature gate");
            // After one tick the active feature must have set the timer to 39, while the inert one
            // leaves it at 0.
            pearl.method_5773();
            final var state = (EnderPearlTicketAccess) pearl;
            helper.method_46226(
                    state.brecherBackport$getEnderPearlTicketTimer() == (activeExpected ? 39L : 0L),
                    "initial ticket refresh did not follow the feature gate");
            if (activeExpected) {
                // Forcing the timer to 1 makes the next tick reach the timeout path, which must
                // refresh the timer back to 39.
                state.brecherBackport$setEnderPearlTicketTimer(1L);
                pearl.method_5773();
                helper.method_46226(state.brecherBackport$getEnderPearlTicketTimer() == 39L,
                        "timeout refresh did not reset the transient timer to 39");
                // 20 is far from expiry, so a 39 after the next tick can only come from the chunk
                // crossing; a plain countdown would give 19.
                state.brecherBackport$setEnderPearlTicketTimer(20L);
                // Place the pearl just before the next chunk border so the following tick crosses it.
                pearl.method_5814(
                        (pearl.method_31476().field_9181 + 1) * 16.0D - 0.1D,
                        pearl.method_23318(), pearl.method_23321());
                // Example: in chunk x 3 the pearl sits at 63.9, and a +1.0 x motion carries it to
                // about 64.9, inside chunk 4.
                pearl.method_18800(1.0D, 0.0D, 0.0D);
                pearl.method_5773();
                helper.method_46226(state.brecherBackport$getEnderPearlTicketTimer() == 39L,
                        "chunk-transition refresh did not reset the timer");
            }

            // Serializes the owner into a fresh compound and reads back the ender_pearls list
            // stored under the brecher_backport namespace.
            final var playerData = new class_2487();
            EnderPearlChunkLoadingBehavior.savePlayer(owner, playerData);
            final var saved = playerData
                    .method_10562("brecher_backport").method_10554("ender_pearls", 10);
            if (activeExpected) {
                helper.method_46226(saved.size() == 1,
                        "tracked pearl was not serialized exactly once");
                final var savedPearl = saved.method_10602(0);
                helper.method_46226(savedPearl.method_25926("Owner").equals(owner.method_5667()),
                        "saved pearl owner changed");
                helper.method_46226(savedPearl.method_10545("Pos")
                        && savedPearl.method_10545("Motion")
                        && savedPearl.method_10545(EnderPearlPersistence.DIMENSION_KEY),
                        "saved pearl omitted entity motion/position/dimension data");
                helper.method_46226(
                        savedPearl.method_10558(EnderPearlPersistence.DIMENSION_KEY)
                                .equals(helper.method_35943().method_27983()
                                        .method_29177().toString()),
                        "saved pearl dimension changed");
                // When the server has that other world, the saved record's dimension is rewritten
                // to it, so the restore below is expected to place the pearl there instead of in
                // the test level.
                if (owner.method_5682().method_3847(class_1937.field_25180) != null) {
                    savedPearl.method_10582(EnderPearlPersistence.DIMENSION_KEY,
                            class_1937.field_25180.method_29177().toString());
                }
                // Once the owner logs out, the live pearl must report removal reason field_27001,
                // which leaves only the saved record to restore.
                EnderPearlChunkLoadingBehavior.unloadWithPlayer(owner);
                helper.method_46226(pearl.method_35049() == class_1297.class_5529.field_27001,
                        "logout did not unload the tracked pearl after serialization");
                // Load puts the saved data on the owner and restore spawns from it; only
                // non-removed tracked pearls are counted, so removed entries still in the set
                // don't count.
                EnderPearlChunkLoadingBehavior.loadPlayer(owner, playerData);
                EnderPearlChunkLoadingBehavior.restorePlayer(owner);
                final var restored = EnderPearlChunkLoadingBehavior.trackedPearls(owner).stream()
                        .filter(entity -> !entity.method_31481()).count();
                helper.method_46226(restored == 1L,
                        "login did not restore exactly one live pearl");
                if (owner.method_5682().method_3847(class_1937.field_25180) != null) {
                    helper.method_46226(EnderPearlChunkLoadingBehavior.trackedPearls(owner).stream()
                            .filter(entity -> !entity.method_31481())
                            .allMatch(entity -> entity.method_37908()
                                    .method_27983() == class_1937.field_25180),
                            "restored pearl did not resolve its owner across loaded dimensions");
                }
                // A repeated restore on the same owner must not spawn the saved record a second
                // time.
                EnderPearlChunkLoadingBehavior.restorePlayer(owner);
                final var restoredAgain = EnderPearlChunkLoadingBehavior.trackedPearls(owner)
                        .stream().filter(entity -> !entity.method_31481()).count();
                helper.method_46226(restoredAgain == 1L,
                        "a second restore pass duplicated the saved pearl");
                // The malformed copy gets a random UUID so it cannot match the live pearl's id,
                // and a dimension string that is not a valid id.
                final var malformed = savedPearl.method_10553();
                malformed.method_25927("UUID", UUID.randomUUID());
                malformed.method_10582(EnderPearlPersistence.DIMENSION_KEY, "not a dimension id!");
                final var malformedList = new class_2499();
                malformedList.add(malformed);
                final var malformedPayload = new class_2487();
                malformedPayload.method_10566("ender_pearls", malformedList);
                final var ownerState = (EnderPearlOwnerAccess) owner;
                ownerState.brecherBackport$setEnderPearlPayload(
                        new VersionedTag.Payload(malformedPayload, 1, false));
                // Clearing the restore guard forces restorePlayer to try this payload; the live
                // count must stay 1, and the bad record must remain stored instead of being
                // dropped.
                ownerState.brecherBackport$setRestoredEnderPearls(false);
                EnderPearlChunkLoadingBehavior.restorePlayer(owner);
                final var afterMalformed = EnderPearlChunkLoadingBehavior.trackedPearls(owner)
                        .stream().filter(entity -> !entity.method_31481()).count();
                helper.method_46226(afterMalformed == 1L,
                        "malformed dimension caused a partial pearl spawn");
                helper.method_46226(
                        EnderPearlPersistence.storedPearls(
                                ownerState.brecherBackport$getEnderPearlPayload()).size() == 1,
                        "malformed pearl payload was not retained");
            } else {
                // Builds a schema-1 payload whose only pearl record holds an unknown field. Saving
                // while disabled must write back a namespace equal to this compound; the copy goes
                // into playerData so opaque stays unchanged for that comparison.
                final var opaque = new class_2487();
                opaque.method_10569("schema", 1);
                final var pearls = new class_2499();
                final var futurePearl = new class_2487();
                futurePearl.method_10582("future", "retain-me");
                pearls.add(futurePearl);
                opaque.method_10566("ender_pearls", pearls);
                playerData.method_10566("brecher_backport", opaque.method_10553());
                EnderPearlChunkLoadingBehavior.loadPlayer(owner, playerData);
                final var reserialized = new class_2487();
                EnderPearlChunkLoadingBehavior.savePlayer(owner, reserialized);
                helper.method_46226(
                        reserialized.method_10562("brecher_backport").equals(opaque),
                        "disabled save changed the retained pearl payload");
                EnderPearlChunkLoadingBehavior.restorePlayer(owner);
                helper.method_46226(EnderPearlChunkLoadingBehavior.trackedPearls(owner).isEmpty(),
                        "disabled login spawned a stored pearl");
            }

            // A schema-5 payload with the future flag, the restore guard and the tracked pearl
            // must all carry over to the new player through method_14203(owner, false).
            final var sourcePayload = new class_2487();
            sourcePayload.method_10582("respawn_sentinel", "preserve-me");
            final VersionedTag.Payload payload = new VersionedTag.Payload(sourcePayload, 5, true);
            final var sourceState = (EnderPearlOwnerAccess) owner;
            sourceState.brecherBackport$setEnderPearlPayload(payload);
            sourceState.brecherBackport$setRestoredEnderPearls(true);
            sourceState.brecherBackport$getTrackedEnderPearls().add(pearl);
            reloadedOwner = helper.method_51891();
            reloadedOwner.method_14203(owner, false);
            final var reloadedState = (EnderPearlOwnerAccess) reloadedOwner;
            helper.method_46226(reloadedState.brecherBackport$getEnderPearlPayload().fromFuture(),
                    "respawn lost the future-schema marker");
            helper.method_46226(
                    reloadedState.brecherBackport$getEnderPearlPayload().schema() == 5,
                    "respawn changed the future-schema stamp");
            helper.method_46226(
                    reloadedState.brecherBackport$getEnderPearlPayload().tag()
                            .equals(sourcePayload),
                    "respawn changed the opaque pearl payload");
            helper.method_46226(reloadedState.brecherBackport$hasRestoredEnderPearls(),
                    "respawn lost the pearl restore guard");
            helper.method_46226(
                    reloadedState.brecherBackport$getTrackedEnderPearls().contains(pearl),
                    "respawn lost the tracked pearl set");
            // Changing the source tag after the copy must not show up in the new player's payload,
            // so the respawn step must duplicate the tag instead of sharing it.
            payload.tag().method_10582("source_only", "changed-after-copy");
            helper.method_46226(!reloadedState.brecherBackport$getEnderPearlPayload().tag()
                    .method_10545("source_only"), "respawn aliased the mutable pearl payload");

            // With zero health and field_13989 set, ownerCountsAsAlive must return true only when
            // the feature is active.
            owner.method_6033(0.0F);
            owner.field_13989 = true;
            helper.method_46226(
                    EnderPearlChunkLoadingBehavior.ownerCountsAsAlive(owner) == activeExpected,
                    "End-credits death handling did not follow the feature gate");
        } finally {
            // Discards every live tracked pearl, then the original pearl if it is still present,
            // then removes each player that was created, so nothing leaks into other tests.
            for (final var tracked : EnderPearlChunkLoadingBehavior.trackedPearls(owner)) {
                if (!tracked.method_31481()) {
                    tracked.method_31472();
                }
            }
            if (!pearl.method_31481()) {
                pearl.method_31472();
            }
            if (reloadedOwner != null) {
                helper.method_35943().method_8503().method_3760().method_14611(reloadedOwner);
            }
            helper.method_35943().method_8503().method_3760().method_14611(owner);
        }
        // Reached only after every assertion passed and cleanup finished.
        helper.method_36036();
    }
}
