package net.galvalor.brecher_backport.client;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.BackportFeatures;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.network.FeatureSyncPayload;

/** Client-side source of the feature state synced during configuration. */
public final class ClientFeatureState {

	private ClientFeatureState() {}

	/**
	 * {@link #LOCAL} means no synced session exists and the local config ({@link CommonInit#features()})
	 * applies. {@link #REMOTE_SYNCED} means a server has sent this client its enabled features; an empty
	 * enabled set in that state is valid.
	 */
	public enum Phase {
		LOCAL,
		REMOTE_SYNCED
	}

	/** One connection's synced state; the owner is the connection identity. */
	private record Session(Object owner, FeatureState state, boolean cacheDirty) {}

	/** Observer for session changes. Listener failures propagate. */
	public interface Listener {
		void onApplied(Object owner, FeatureState state);

		void onCleared(Object owner);
	}

	/**
	 * Null means Phase.LOCAL. Every change goes through set, getAndSet or compareAndSet, so a
	 * reader outside TRANSITION sees either a whole session or none.
	 */
	private static final AtomicReference<Session> SESSION = new AtomicReference<>();
	private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();
	/**
	 * Held by apply and both clears so listeners get onApplied and onCleared in the same order as
	 * the SESSION changes. consumeCacheDirty does not take it.
	 */
	private static final Object TRANSITION = new Object();

	public static void addListener(Listener listener) {
		((CopyOnWriteArrayList<Listener>) LISTENERS).addIfAbsent(Objects.requireNonNull(listener, "listener"));
	}

	public static void apply(FeatureSyncPayload payload, Object connectionToken) {
		// LinkedHashSet keeps the server's order and collapses duplicate ids. Every unknown entry
		// is counted, duplicates included.
		Set<String> known = new LinkedHashSet<>();
		int unknown = 0;
		for (String id : payload.enabledIds()) {
			if (BackportFeatures.get(id).isPresent()) {
				known.add(id);
			} else {
				unknown++;
			}
		}
		if (unknown > 0) {
			// Ids this build does not declare are dropped.
			Constants.LOG.warn(
					"Dropped {} enabled feature id(s) this build does not declare, out of {} sent by the server",
					unknown,
					payload.enabledIds().size());
		}
		FeatureState applied = FeatureState.of(known);
		// Publishing the state and notifying listeners is one transaction with respect to clearing.
		synchronized (TRANSITION) {
			// Replaces any earlier session without calling onCleared for its owner. Every new
			// session starts cache-dirty.
			SESSION.set(new Session(connectionToken, applied, true));
			Constants.LOG.info(
					"Feature state synced during configuration: {} of {} id(s) enabled",
					known.size(),
					payload.enabledIds().size());
			// A listener that throws ends the loop, and the session stays published.
			for (Listener listener : LISTENERS) {
				listener.onApplied(connectionToken, applied);
			}
		}
	}

	/** Atomically clears the cache-dirty flag; returns {@code true} only for the caller that cleared it. */
	public static boolean consumeCacheDirty() {
		// Retried because apply or a clear can swap the session between get and compareAndSet.
		while (true) {
			Session current = SESSION.get();
			if (current == null || !current.cacheDirty()) {
				return false;
			}
			if (SESSION.compareAndSet(
					current, new Session(current.owner(), current.state(), false))) {
				return true;
			}
		}
	}

	public static void clear() {
		synchronized (TRANSITION) {
			Session previous = SESSION.getAndSet(null);
			if (previous == null) {
				return;
			}
			for (Listener listener : LISTENERS) {
				listener.onCleared(previous.owner());
			}
		}
	}

	/** Clears the synced state only if it belongs to the given connection. */
	public static void clearIfOwnedBy(Object connectionToken) {
		// Null never matches, even a session applied with a null token.
		if (connectionToken == null) {
			return;
		}
		synchronized (TRANSITION) {
			// Owners are compared by identity, not equals. A session with a different owner is
			// left alone and no listener fires.
			for (Session current = SESSION.get();
					current != null && current.owner() == connectionToken;
					current = SESSION.get()) {
				if (SESSION.compareAndSet(current, null)) {
					Constants.LOG.debug("Configuration-stage connection ended; dropped its synced feature state");
					for (Listener listener : LISTENERS) {
						listener.onCleared(connectionToken);
					}
					return;
				}
			}
		}
	}

	public static Phase phase() {
		return SESSION.get() == null ? Phase.LOCAL : Phase.REMOTE_SYNCED;
	}

	/**
	 * In the LOCAL phase this reads the local config on every call.
	 */
	public static FeatureState current() {
		Session current = SESSION.get();
		return current != null ? current.state() : CommonInit.features();
	}

	static void resetForTests() {
		LISTENERS.clear();
		SESSION.set(null);
	}
}
