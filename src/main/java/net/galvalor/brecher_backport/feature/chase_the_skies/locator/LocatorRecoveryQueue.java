/*
 * Throttles receiver recoveries per UUID: request marks a receiver as pending, and poll consumes
 * that request only once the tick has reached the receiver's next allowed tick, then moves that
 * tick INTERVAL_TICKS ahead. Example: a poll that succeeds at tick 100 blocks the next one until
 * tick 120. Repeated requests collapse into one.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class LocatorRecoveryQueue {
    // Minimum number of ticks between two recoveries of the same receiver.
    static final int INTERVAL_TICKS = 20;

    private final Set<UUID> pending = new HashSet<>();
    private final Map<UUID, Long> nextAllowed = new HashMap<>();

    void request(UUID receiver) {
        pending.add(receiver);
    }

    boolean poll(UUID receiver, long tick) {
        if (!pending.contains(receiver)
                || tick < nextAllowed.getOrDefault(receiver, Long.MIN_VALUE)) {
            return false;
        }
        pending.remove(receiver);
        nextAllowed.put(receiver, tick + INTERVAL_TICKS);
        return true;
    }

    boolean remove(UUID receiver) {
        boolean requested = pending.remove(receiver);
        nextAllowed.remove(receiver);
        return requested;
    }
}
