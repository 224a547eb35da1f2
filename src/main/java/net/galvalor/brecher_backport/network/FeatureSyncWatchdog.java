package net.galvalor.brecher_backport.network;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.galvalor.brecher_backport.Constants;

/**
 * Runs a connection's timeout handler when its feature-sync acknowledgement does not arrive
 * before the deadline.
 */
public final class FeatureSyncWatchdog {

    private FeatureSyncWatchdog() {}

    /**
     * One armed deadline and the handler to run when it passes.
     */
    private record Pending(long deadlineMillis, Runnable onTimeout) {}

    /**
     * Pending deadlines keyed by connection.
     *
     * A {@code ConcurrentHashMap} compares keys with {@code equals}, so two distinct connections
     * that compare equal would share one entry. Keys are therefore only accepted when their type
     * inherits {@code equals(Object)} from {@code Object}, making the lookup one by identity.
     */
    private static final ConcurrentHashMap<Object, Pending> PENDING = new ConcurrentHashMap<>();
    /**
     * Types already accepted by requireIdentityKeyed. Rejected types are not cached and are
     * checked again on every call.
     */
    private static final Set<Class<?>> IDENTITY_KEYED = ConcurrentHashMap.newKeySet();

    /**
     * Arms a deadline for the connection. Accepts only a key whose type uses {@code Object}'s
     * identity {@code equals}.
     */
    public static void pending(Object connectionKey, long nowMillis, long timeoutMillis,
                               Runnable onTimeout) {
        Objects.requireNonNull(connectionKey, "connectionKey");
        Objects.requireNonNull(onTimeout, "onTimeout");
        // Checked before put, so a rejected key never enters the map.
        requireIdentityKeyed(connectionKey);
        // Re-arming the same key replaces its deadline and handler; the old handler never runs.
        PENDING.put(connectionKey, new Pending(nowMillis + timeoutMillis, onTimeout));
    }

    /**
     * Arms the timeout before sending and rolls it back if the send throws.
     *
     * <p>Arming first means an acknowledgement that arrives while {@code send} runs already finds
     * its entry.
     */
    public static void pendingAndSend(Object connectionKey, long nowMillis, long timeoutMillis,
                                      Runnable onTimeout, Runnable send) {
        Objects.requireNonNull(send, "send");
        pending(connectionKey, nowMillis, timeoutMillis, onTimeout);
        try {
            send.run();
        } catch (RuntimeException | Error failure) {
            // If the acknowledgement already removed the entry while send ran, this does nothing.
            forget(connectionKey);
            throw failure;
        }
    }

    private static void requireIdentityKeyed(Object connectionKey) {
        Class<?> type = connectionKey.getClass();
        if (IDENTITY_KEYED.contains(type)) {
            return;
        }
        // The reflective check runs once per key type; accepted types are cached.
        try {
            // getMethod finds the public equals(Object), so any override, including one that
            // records generate, makes its declaring class differ from Object.
            if (type.getMethod("equals", Object.class).getDeclaringClass() != Object.class) {
                throw new IllegalArgumentException(
                    "FeatureSyncWatchdog is keyed by connection IDENTITY, but " + type.getName()
                        + " overrides equals(). Two connections that compare equal would share one "
                            + "entry and acknowledging either would release both. Replace the map "
                            + "with a lock-guarded IdentityHashMap before using this key type.");
            }
        } catch (NoSuchMethodException impossible) {
            // Every class has equals(Object).
            throw new IllegalStateException("every class declares equals(Object)", impossible);
        }
        IDENTITY_KEYED.add(type);
    }

    /**
     * The client answered, so cancel the deadline. An acknowledgement at or after the deadline is
     * treated as a timeout: it is logged and the timeout handler runs.
     *
     * @return {@code true} when the acknowledgement was expected and in time, {@code false} when
     *     no deadline was armed for the key or it had already passed
     */
    public static boolean acknowledged(Object connectionKey, long nowMillis) {
        // ConcurrentHashMap rejects null keys with NullPointerException, so null is answered here.
        if (connectionKey == null) {
            // A null key has no pending entry, so the acknowledgement is not accepted.
            return false;
        }
        // Removing first means the same entry can never be handled twice by acknowledged and tick.
        Pending armed = PENDING.remove(connectionKey);
        if (armed == null) {
            return false;
        }
        // The deadline is exclusive: armed at 1000 with 15000 ms gives deadline 16000, so an ack
        // at 15999 is accepted and one at 16000 fires the handler.
        if (nowMillis >= armed.deadlineMillis()) {
            Constants.LOG.warn(
                "Feature-sync acknowledgement arrived {} ms after its deadline; treating it as a "
                    + "timeout", nowMillis - armed.deadlineMillis());
            fire(armed);
            return false;
        }
        return true;
    }

    /** Runs the timeout handler, once, for every entry whose deadline has passed. */
    public static void tick(long nowMillis) {
        // Skips walking the entry set when no connection is waiting.
        if (PENDING.isEmpty()) {
            return;
        }
        for (Map.Entry<Object, Pending> entry : PENDING.entrySet()) {
            Pending armed = entry.getValue();
            // Remove exactly the entry that was observed, so one re-armed concurrently under the
            // same key is not fired by this pass.
            if (nowMillis < armed.deadlineMillis()) {
                continue;
            }
            if (!PENDING.remove(entry.getKey(), armed)) {
                continue;
            }
            fire(armed);
        }
    }

    /**
     * A RuntimeException is logged so tick goes on to the remaining entries; an Error still
     * propagates.
     */
    private static void fire(Pending armed) {
        try {
            armed.onTimeout().run();
        } catch (RuntimeException failure) {
            Constants.LOG.error("Feature-sync timeout handler failed for a connection", failure);
        }
    }

    /** Drops a connection's entry. */
    public static void forget(Object connectionKey) {
        // ConcurrentHashMap.remove throws on a null key.
        if (connectionKey != null) {
            PENDING.remove(connectionKey);
        }
    }

    /** Number of in-flight watchdogs, for tests. */
    static int pendingCountForTests() {
        return PENDING.size();
    }

    static void resetForTests() {
        // Leaves the IDENTITY_KEYED cache in place.
        PENDING.clear();
    }
}
