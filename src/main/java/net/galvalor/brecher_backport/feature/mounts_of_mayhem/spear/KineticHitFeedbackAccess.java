/*
 * Lets implementors record a kinetic hit and report ticks elapsed since, including partial ticks.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear;

public interface KineticHitFeedbackAccess {
	byte EVENT = 73;

	float brecherBackport$ticksSinceKineticHitFeedback(float partialTicks);

	void brecherBackport$recordKineticHitFeedback();
}
