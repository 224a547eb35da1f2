package net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Raises and lowers, per golem, an opener count for the container at the given level, position and
 * block state.
 */
public interface GolemContainerOpenersCounter {
	void brecherBackport$incrementGolem(CopperGolem golem, class_1937 level, class_2338 position, class_2680 state);

	void brecherBackport$decrementGolem(CopperGolem golem, class_1937 level, class_2338 position, class_2680 state);
}
