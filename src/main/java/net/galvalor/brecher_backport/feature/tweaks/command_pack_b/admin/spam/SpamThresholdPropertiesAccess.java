/*
 * Exposes spam-threshold values; createModel requires it on dedicated-server properties.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.spam;

public interface SpamThresholdPropertiesAccess {
	SpamThresholdProperties.Values brecherBackport$spamThresholds();
}
