/*
 * Exposes an implementing object's EndFlashState through one prefixed accessor.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.client_combat.end_flash;

public interface EndFlashStateAccess {
	EndFlashState brecherBackport$endFlashState();
}
