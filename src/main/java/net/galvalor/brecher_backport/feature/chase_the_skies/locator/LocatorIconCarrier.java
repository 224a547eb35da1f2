/*
 * Gives an implementing object's LocatorEntityState through one accessor.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

public interface LocatorIconCarrier {
	LocatorEntityState brecherBackport$locatorState();
}
