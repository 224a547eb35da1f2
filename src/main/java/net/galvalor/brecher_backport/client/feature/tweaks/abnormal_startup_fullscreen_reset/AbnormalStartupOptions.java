package net.galvalor.brecher_backport.client.feature.tweaks.abnormal_startup_fullscreen_reset;

/**
 * Interface contract for the abnormal startup fullscreen reset feature.
 */
public interface AbnormalStartupOptions {

	interface FieldAccess {

		boolean brecherBackport$processAbnormalStartupBoolean(String key, boolean defaultValue);
	}

	/**
	 * Getter and setter pair for the clean-startup flag.
	 */
	boolean brecherBackport$startedCleanly();
	void brecherBackport$startedCleanly(final boolean startedCleanly);
}
