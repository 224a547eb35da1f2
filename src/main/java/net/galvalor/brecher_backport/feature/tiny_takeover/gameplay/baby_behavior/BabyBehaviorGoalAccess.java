/*
 * Gives access to a mob's goal selector so game tests can inspect its goals.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_behavior;

import net.minecraft.class_1355;

public interface BabyBehaviorGoalAccess {
	class_1355 brecherBackport$goalSelector();
}
