package net.galvalor.brecher_backport.client.feature.wilderness_bound.cushion;

/** Picks the mount prompt translation key: "mount.sit" for cushions while the feature is enabled. */
public final class CushionMountHint {
	private CushionMountHint() {}

	/**
	 * Both flags must be true. Otherwise the caller's key is returned unchanged.
	 */
	public static String translationKey(String original, boolean enabled, boolean cushion) {
		return enabled && cushion ? "mount.sit" : original;
	}
}
