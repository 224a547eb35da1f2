/*
 * Supplies spawn-egg tint colors. While the icon feature is effectively enabled it returns the
 * all-ones value 0xFFFFFFFF; otherwise it returns the egg's background or highlight color with
 * alpha forced opaque.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.spawn_egg_icons.backported;

import net.galvalor.brecher_backport.feature.FeatureStateAccess;

/** Runtime seam for the backported spawn-egg icon feature. */
public final class BackportedSpawnEggIcons {
	private BackportedSpawnEggIcons() {
	}

	public static boolean enabled() {
		return FeatureStateAccess.effective().isEnabled(SpawnEggIconsRegistrar.FEATURE);
	}

	public static int tint(int tintIndex, int background, int highlight) {
		return tint(enabled(), tintIndex, background, highlight);
	}

	/**
	 * Example: tint(false, 1, 0x123456, 0xABCDEF) returns 0xFFABCDEF. Index 0 picks background,
	 * and every other index picks highlight.
	 */
	static int tint(boolean iconsEnabled, int tintIndex, int background, int highlight) {
		return iconsEnabled
			? 0xFFFFFFFF
			: 0xFF000000 | (tintIndex == 0 ? background : highlight);
	}
}
