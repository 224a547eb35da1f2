/*
 * Decides whether a fullscreen reset applies: isEnabled reads the feature flag from the mod config
 * beside the options file, and shouldResetFullscreen combines that flag with whether the last
 * start was clean.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.abnormal_startup_fullscreen_reset;

import java.nio.file.Path;

import net.galvalor.brecher_backport.config.BackportConfig;
import net.galvalor.brecher_backport.feature.GameDrop;

/**
 * Feature gate for resetting fullscreen after a startup that did not finish cleanly.
 */
public final class AbnormalStartupFullscreenReset {

	public static final String STARTED_CLEANLY_STORAGE_KEY = "startedCleanly";

	private AbnormalStartupFullscreenReset() {}

	public static boolean isEnabled(final Path optionsFile) {
		// The config is found from the options file's own directory, so /game/options.txt maps to
		// /game/config/brecher_backport/features.json.
		final var gameDirectory = optionsFile.toAbsolutePath().normalize().getParent();
		final var configFile = gameDirectory
				.resolve("config")
				.resolve("brecher_backport")
				.resolve("features.json");
		return BackportConfig.earlyClientFeatureEnabled(
				configFile,
				"abnormal_startup_fullscreen_reset",
				GameDrop.SPRING_TO_LIFE,
				true
		);
	}

	public static boolean shouldResetFullscreen(
			final boolean featureEnabled,
			final boolean lastStartWasClean
	) {
		// True only for an enabled feature after an unclean start.
		return featureEnabled && !lastStartWasClean;
	}
}
