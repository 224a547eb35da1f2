/*
 * Tracks the current riding-sound session per rider. begin replaces any earlier session for that
 * rider, and isCurrent is true only for the latest one. WeakHashMap keys let an entry drop once
 * the rider is no longer strongly reachable.
 */
package net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.harness;

import java.util.Map;
import java.util.WeakHashMap;

public final class RidingSoundSession {
	private static final Map<Object, RidingSoundSession> CURRENT = new WeakHashMap<>();

	private RidingSoundSession() {
	}

	public static RidingSoundSession begin(Object rider) {
		RidingSoundSession session = new RidingSoundSession();
		CURRENT.put(rider, session);
		return session;
	}

	public boolean isCurrent(Object rider) {
		return CURRENT.get(rider) == this;
	}
}
