package net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity;

/**
 * Lets a CopperGolem be recorded as starting and stopping an open of the implementing object.
 */
public interface GolemChestOpeners {
	void brecherBackport$startOpenByGolem(CopperGolem golem);

	void brecherBackport$stopOpenByGolem(CopperGolem golem);
}
