/*
 * Keeps per-level locator tracking state on the server and feeds it from entity ticks. tick builds
 * a transmitter snapshot for entities with a positive transmit range and a receiver snapshot for
 * players with a positive receive range, then upserts or removes them in that level's
 * LocatorTrackingManager. The manager's payloads go only to players registered in the same
 * LevelState. LAST_LEVEL records where each tracked entity last ticked, so that a level change or
 * a removal tears down state in the right level. The public entry points are synchronized on the
 * class because they share these static maps.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.UnaryOperator;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8603;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.platform.Services;

public final class LocatorServerRuntime {
    /**
     * Keyed by identity, so each level object has its own state whatever its equals does; entries
     * are created lazily by state and dropped by clearLevel.
     */
    private static final Map<class_3218, LevelState> LEVELS = new IdentityHashMap<>();
    /**
     * Last level each tracked entity ticked in; an entry here also marks a non-player as already
     * tracked, so tick keeps handling it after its range drops to zero.
     */
    private static final Map<UUID, class_3218> LAST_LEVEL = new LinkedHashMap<>();

    private LocatorServerRuntime() {
    }

    public static synchronized void tick(class_1309 entity) {
        Objects.requireNonNull(entity, "entity");
        if (!(entity.method_37908() instanceof class_3218 level) || entity.method_31481()) {
            return;
        }

        UUID id = entity.method_5667();
        double transmitRange = LocatorAttributeAccess.transmitRange(entity);
        LevelState existingState = LEVELS.get(level);
        class_3218 lastLevel = LAST_LEVEL.get(id);
        boolean player = entity instanceof class_3222;
        // Skips untracked non-players that have no range, so ordinary entities create no state.
        // Example: a range-0 mob never seen before returns here, while one that once had a
        // positive range has a LAST_LEVEL entry and goes on to have its transmitter removed.
        if (!player
                && transmitRange <= 0.0
                && lastLevel == null
                && (existingState == null || !existingState.manager.hasTransmitter(id))) {
            return;
        }

        // On a level change, the old level drops the entity with the without-address flag set, so
        // a player who cannot receive the reset payload is forgotten before its teardown.
        class_3218 previousLevel = LAST_LEVEL.put(id, level);
        if (previousLevel != null && previousLevel != level) {
            LevelState old = LEVELS.get(previousLevel);
            if (old != null) {
                old.remove(id, true);
            }
        }

        LevelState state = state(level);
        // Both flags are refreshed on every tick, so a change to the feature toggle or the game
        // rule reaches the manager on the next tick even without gameRuleChanged.
        state.manager.setFeatureEnabled(featureEnabled());
        state.manager.setGameRuleEnabled(LocatorGameRuleHooks.enabled(level));
        if (transmitRange > 0.0) {
            LocatorTransmitterSnapshot transmitter = transmitter(entity, transmitRange);
            // A positive attribute range is not enough: if the snapshot's effectiveRange is not
            // positive, the transmitter is removed.
            if (transmitter.effectiveRange() > 0.0) {
                state.manager.upsertTransmitter(transmitter);
            } else {
                state.manager.removeTransmitter(id);
            }
        } else {
            state.manager.removeTransmitter(id);
        }

        if (entity instanceof class_3222 receiverPlayer) {
            double receive = LocatorAttributeAccess.receiveRange(receiverPlayer);
            // A queued recovery is taken at most once per LocatorRecoveryQueue.INTERVAL_TICKS, and
            // it runs before this tick's receiver snapshot is upserted.
            if (state.recovery.poll(id, level.method_8510())) {
                state.manager.resetReceiver(id,
                        () -> Services.network().sendToPlayer(receiverPlayer, LocatorResetPayload.INSTANCE));
            }
            if (receive > 0.0) {
                state.players.put(id, receiverPlayer);
                state.manager.upsertReceiver(receiver(receiverPlayer, receive));
            } else {
                // A pending recovery still triggers one reset when the player stops receiving;
                // after that, removeReceiver also clears the player's queue entries.
                if (state.recovery.remove(id)) {
                    state.manager.resetReceiver(id,
                            () -> Services.network().sendToPlayer(receiverPlayer, LocatorResetPayload.INSTANCE));
                }
                state.removeReceiver(id);
            }
        }
    }

    /**
     * Queues a throttled recovery for the player. Ignored while the locator feature is disabled
     * or when the player cannot receive a reset.
     */
    public static synchronized void requestResync(class_3222 player) {
        if (!featureEnabled() || player.method_31481()
                || !Services.network().canSend(player, LocatorResetPayload.TYPE)) {
            return;
        }
        state(player.method_51469()).recovery.request(player.method_5667());
    }

    public static synchronized void removed(class_1309 entity, class_1297.class_5529 reason) {
        Objects.requireNonNull(entity, "entity");
        Objects.requireNonNull(reason, "reason");
        if (!(entity.method_37908() instanceof class_3218 level)) {
            return;
        }
        UUID id = entity.method_5667();
        // The recorded level wins over the entity's current one, because the state lives where the
        // entity last ticked; the current level is used only for entities never recorded. A
        // field_27002 reason sets the without-address flag.
        class_3218 lastLevel = LAST_LEVEL.remove(id);
        if (lastLevel != null) {
            LevelState state = LEVELS.get(lastLevel);
            if (state != null) {
                state.remove(id, reason == class_1297.class_5529.field_27002);
            }
            return;
        }
        LevelState state = LEVELS.get(level);
        if (state != null) {
            state.remove(id, reason == class_1297.class_5529.field_27002);
        }
    }

    public static synchronized void gameRuleChanged(class_3218 level, boolean enabled) {
        LevelState state = LEVELS.get(Objects.requireNonNull(level, "level"));
        if (state != null) {
            state.manager.setGameRuleEnabled(enabled);
        }
    }

    /**
     * Creates the level's state if it is absent, so callers always get a manager.
     */
    public static synchronized LocatorTrackingManager manager(class_3218 level) {
        return state(Objects.requireNonNull(level, "level")).manager;
    }

    /**
     * Applies the mutation to the entity's locator icon and stores the result only if the
     * tracking manager rebroadcast it.
     */
    public static synchronized boolean mutateIcon(class_1309 target, UnaryOperator<LocatorIcon> mutation) {
        Objects.requireNonNull(target, "target");
        Objects.requireNonNull(mutation, "mutation");
        if (!featureEnabled()
                || !(target.method_37908() instanceof class_3218 level)
                || !(target instanceof LocatorIconCarrier iconCarrier)) {
            return false;
        }
        LocatorEntityState state = iconCarrier.brecherBackport$locatorState();
        // The mutation runs before rebroadcast and must not return null; when rebroadcast returns
        // false, the stored icon stays unchanged.
        LocatorIcon updated = Objects.requireNonNull(mutation.apply(state.icon()), "icon");
        LevelState levelState = state(level);
        if (!levelState.manager.rebroadcast(target.method_5667(), ignored -> updated)) {
            return false;
        }
        state.icon(updated);
        return true;
    }

    public static synchronized void clearLevel(class_3218 level) {
        LevelState state = LEVELS.remove(Objects.requireNonNull(level, "level"));
        if (state == null) {
            return;
        }
        // After the connections are broken, LAST_LEVEL entries pointing at this level are dropped,
        // so those entities' next tick treats them as newly seen.
        state.manager.breakAllConnections();
        LAST_LEVEL.entrySet().removeIf(entry -> entry.getValue() == level);
    }

    static synchronized void resetForTests() {
        for (LevelState state : LEVELS.values()) {
            state.manager.breakAllConnections();
        }
        LEVELS.clear();
        LAST_LEVEL.clear();
    }

    private static boolean featureEnabled() {
        return CommonInit.features().isEnabled("locator_bar");
    }

    private static LevelState state(class_3218 level) {
        return LEVELS.computeIfAbsent(level, ignored -> new LevelState());
    }

    /**
     * Passenger ids keep their iteration order in a LinkedHashSet. The crouch flag is set only for
     * players, and entities that are not a LocatorIconCarrier get LocatorIcon.DEFAULT.
     */
    private static LocatorTransmitterSnapshot transmitter(class_1309 entity, double range) {
        Set<UUID> passengers = new LinkedHashSet<>();
        for (class_1297 passenger : entity.method_5736()) {
            passengers.add(passenger.method_5667());
        }
        LocatorIcon icon = entity instanceof LocatorIconCarrier carrier
                ? carrier.brecherBackport$locatorState().icon()
                : LocatorIcon.DEFAULT;
        return new LocatorTransmitterSnapshot(
                entity.method_5667(),
                entity.method_37908().method_27983().method_29177(),
                entity.method_23317(),
                entity.method_23318(),
                entity.method_23321(),
                entity.method_24515().method_10263(),
                entity.method_24515().method_10264(),
                entity.method_24515().method_10260(),
                entity.method_31476().field_9181,
                entity.method_31476().field_9180,
                entity.method_7325(),
                entity instanceof class_3222 && entity.method_18276(),
                hidesLocator(entity.method_6118(class_1304.field_6169)),
                entity.method_5767(),
                range,
                passengers,
                icon,
                teamColor(entity)
        );
    }

    /**
     * Chunk visibility is answered through TrackedChunks, which wraps the object returned by
     * method_52372 and queries it on every isVisible call.
     */
    private static LocatorReceiverSnapshot receiver(class_3222 player, double range) {
        return new LocatorReceiverSnapshot(
                player.method_5667(),
                player.method_37908().method_27983().method_29177(),
                player.method_23317(),
                player.method_23318(),
                player.method_23321(),
                player.method_7325(),
                range,
                new TrackedChunks(player.method_52372())
        );
    }

    private record TrackedChunks(class_8603 view) implements LocatorReceiverSnapshot.ChunkVisibility {
        @Override
        public boolean isVisible(int chunkX, int chunkZ) {
            return view.method_52364(chunkX, chunkZ);
        }
    }

    /**
     * Empty when the entity has no team or the team's color yields a null value.
     */
    private static Optional<Integer> teamColor(class_1309 entity) {
        if (entity.method_5781() == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(entity.method_5781().method_1202().method_532());
    }

    static boolean hidesLocator(class_1799 stack) {
        // Head items that hide the wearer from the locator bar.
        class_1792 item = stack.method_7909();
        return item == class_1802.field_17519
                || item == class_1802.field_8398
                || item == class_1802.field_8791
                || item == class_1802.field_8575
                || item == class_1802.field_8470
                || item == class_1802.field_8681
                || item == class_1802.field_8712
                || item == class_1802.field_41304;
    }

    /**
     * Returns false only when the player cannot receive LocatorResetPayload and was removed
     * without an address. Example: canSend false with removed true gives false, so the player is
     * forgotten before the teardown; every other combination keeps the player registered for it.
     */
    static boolean routeReceiverTeardown(boolean canSend, boolean removedWithoutAddress) {
        return canSend || !removedWithoutAddress;
    }

    private static final class LevelState {
        /**
         * Receivers by id; the manager's send callback below looks players up here, so only
         * registered players who are not removed get payloads.
         */
        private final Map<UUID, class_3222> players = new LinkedHashMap<>();
        private final LocatorRecoveryQueue recovery = new LocatorRecoveryQueue();
        private final LocatorTrackingManager manager = new LocatorTrackingManager((receiver, payload) -> {
            class_3222 player = players.get(receiver);
            if (player != null && !player.method_31481()) {
                Services.network().sendToPlayer(player, payload);
            }
        });

        /**
         * Tears the id down as a receiver first, then as a transmitter.
         */
        private void remove(UUID id, boolean removed) {
            removeReceiver(id, removed);
            manager.removeTransmitter(id);
        }

        private void removeReceiver(UUID id) {
            removeReceiver(id, false);
        }

        private void removeReceiver(UUID id, boolean removedWithoutAddress) {
            class_3222 player = players.get(id);
            if (player != null
                    && !routeReceiverTeardown(Services.network().canSend(player, LocatorResetPayload.TYPE),
                    removedWithoutAddress)) {
                // Forget the player first so the teardown below sends it nothing.
                players.remove(id);
            }
            // The manager teardown runs with the player still registered unless the player was
            // dropped above; the later map removal and queue cleanup always apply.
            manager.removeReceiver(id);
            players.remove(id);
            recovery.remove(id);
        }
    }
}
