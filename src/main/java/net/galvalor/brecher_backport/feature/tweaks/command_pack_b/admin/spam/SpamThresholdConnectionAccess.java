/*
 * Exposes the SpamThresholdModel held by the implementing object.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.spam;

public interface SpamThresholdConnectionAccess {
	SpamThresholdModel brecherBackport$spamThresholdModel();
}
