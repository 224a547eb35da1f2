/*
 * Keeps the client's current tracked waypoints keyed by UUID, plus the world token and feature
 * owner that decide when that set must be dropped. apply stages changes on a copy and swaps in an
 * immutable map only if every change succeeds; a rejected payload leaves the old map in place for
 * the caller to clear with beginRecovery. Every method is synchronized, and readers get immutable
 * copies or sorted lists.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Server-authoritative client bar state. Replacement payloads are staged and
 * promoted only after every add/update/remove operation has been validated.
 */
public final class LocatorClientState {
    public static final LocatorClientState INSTANCE = new LocatorClientState();

    private Map<UUID, LocatorTrackedWaypoint> waypoints = Map.of();
    private Object worldToken;
    private Object featureOwner;
    /**
     * Set only by beginRecovery and reset by clear; while it is true, apply drops every payload.
     */
    private boolean awaitingReset;

    public synchronized ApplyResult apply(LocatorWaypointPayload payload, boolean enabled) {
        Objects.requireNonNull(payload, "payload");
        if (!enabled) {
            clear();
            return ApplyResult.DISABLED;
        }
        if (awaitingReset) {
            return ApplyResult.AWAITING_RESET;
        }

        // Changes run in payload order against the staged copy, so an UPDATE may follow a TRACK
        // for the same id in one payload. TRACK overwrites any existing entry, and UNTRACK of an
        // unknown id does nothing.
        Map<UUID, LocatorTrackedWaypoint> next = new LinkedHashMap<>(waypoints);
        for (LocatorWaypointPayload.Change change : payload.changes()) {
            LocatorTrackedWaypoint current = next.get(change.id());
            switch (change.operation()) {
                case TRACK -> next.put(change.id(), change.waypoint());
                case UNTRACK -> next.remove(change.id());
                case UPDATE -> {
                    // Returning here discards next, so a payload with one bad UPDATE changes
                    // nothing.
                    if (current == null) {
                        return ApplyResult.REJECTED_UNKNOWN;
                    }
                    if (current.representation().kind() != change.waypoint().representation().kind()) {
                        return ApplyResult.REJECTED_REPRESENTATION;
                    }
                    next.put(change.id(), change.waypoint());
                }
            }
        }

        // Map.copyOf throws on a null waypoint, which also leaves the current map untouched.
        waypoints = Map.copyOf(next);
        return ApplyResult.APPLIED;
    }

    public synchronized List<LocatorTrackedWaypoint> farthestFirst(double viewerX, double viewerY, double viewerZ) {
        List<LocatorTrackedWaypoint> result = new ArrayList<>(waypoints.values());
        // Only the distance comparison is reversed, and ties fall back to ascending id strings.
        // Waypoints at squared distances 100, 25 and 25 come out with 100 first, then the two 25s
        // ordered by id.
        result.sort(Comparator
                .comparingDouble((LocatorTrackedWaypoint waypoint) ->
                        waypoint.distanceSquared(viewerX, viewerY, viewerZ))
                .reversed()
                .thenComparing(waypoint -> waypoint.id().toString()));
        return List.copyOf(result);
    }

    public synchronized Map<UUID, LocatorTrackedWaypoint> snapshot() {
        return Map.copyOf(waypoints);
    }

    public synchronized boolean hasWaypoints() {
        return !waypoints.isEmpty();
    }

    public synchronized int size() {
        return waypoints.size();
    }

    /**
     * Tokens are compared by identity, and the same token keeps the waypoints.
     */
    public synchronized void worldChanged(Object nextWorldToken) {
        if (worldToken == nextWorldToken) return;
        respawn(nextWorldToken);
    }

    public synchronized void respawn(Object nextWorldToken) {
        worldToken = nextWorldToken;
        clear();
    }

    public synchronized void featureStateApplied(Object owner, boolean enabled) {
        // A different owner or a disabled flag drops the waypoints and the world token, while
        // re-applying an enabled state for the same owner keeps both.
        if (featureOwner != owner || !enabled) {
            worldToken = null;
            clear();
        }
        featureOwner = owner;
    }

    public synchronized void featureStateCleared(Object owner) {
        // Clear calls from an owner that is no longer current are ignored.
        if (featureOwner == owner) {
            disconnect();
        }
    }

    public synchronized void beginRecovery() {
        waypoints = Map.of();
        awaitingReset = true;
    }

    public synchronized void resetFromServer() {
        clear();
    }

    public synchronized void disconnect() {
        worldToken = null;
        featureOwner = null;
        clear();
    }

    public synchronized void featureNegotiationFailed() {
        disconnect();
    }

    public synchronized void clear() {
        waypoints = Map.of();
        awaitingReset = false;
    }

    public enum ApplyResult {
        APPLIED,
        DISABLED,
        AWAITING_RESET,
        REJECTED_UNKNOWN,
        REJECTED_REPRESENTATION
    }
}
