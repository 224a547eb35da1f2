/*
 * Two zombie nautilus variants with lowercase saved names; lookups by network id or by name give
 * TEMPERATE for anything they do not recognize.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus;

import java.util.Locale;

public enum ZombieNautilusVariant {
	TEMPERATE,
	WARM;

	public String serializedName() {
		return this.name().toLowerCase(Locale.ROOT);
	}

	public static ZombieNautilusVariant byNetworkId(int id) {
		return id == WARM.ordinal() ? WARM : TEMPERATE;
	}

	public static ZombieNautilusVariant byName(String name) {
		return "warm".equals(name) || "coral".equals(name) ? WARM : TEMPERATE;
	}
}
