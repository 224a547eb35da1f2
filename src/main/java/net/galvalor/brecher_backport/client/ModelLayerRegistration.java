package net.galvalor.brecher_backport.client;

import java.util.concurrent.atomic.AtomicBoolean;

import net.galvalor.brecher_backport.Constants;

/**
 * Whether the shared model layers have been registered.
 *
 * <p>Call sites ask before baking a layer; each call site owns the fallback to the vanilla model it
 * substitutes for.
 */
public final class ModelLayerRegistration {

	/**
	 * Volatile so a registration on one thread is seen on other threads without locking. Only
	 * resetForTests sets it back to false.
	 */
	private static volatile boolean registered;
	private static final AtomicBoolean warned = new AtomicBoolean();

	private ModelLayerRegistration() {}

	/** Marks the model layers as registered. */
	public static void markRegistered() {
		registered = true;
	}

	/**
	 * @param site what was about to be substituted, for the one-time warning
	 * @return {@code true} when baking layers is safe
	 */
	public static boolean available(String site) {
		// Once registered, nothing is logged and site is ignored.
		if (registered) {
			return true;
		}
		// Warn only once per session.
		if (warned.compareAndSet(false, true)) {
			Constants.LOG.warn(
					"Brecher Backport model layers were never registered, so {} and every other Backport"
							+ " model replacement are skipped this session. On NeoForge this means another"
							+ " mod failed to load first; see the earlier loading errors.",
					site);
		}
		// Every call before registration returns false, but only the first caller's site reaches
		// the log.
		return false;
	}

	/** For tests only: whether the one-time warning has fired. */
	static boolean warnedForTests() {
		return warned.get();
	}

	/** For tests only: reset module state. */
	static void resetForTests() {
		registered = false;
		warned.set(false);
	}
}
