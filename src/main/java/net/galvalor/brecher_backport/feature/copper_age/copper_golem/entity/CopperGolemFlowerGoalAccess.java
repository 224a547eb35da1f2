/*
 * Exposes an object's CopperGolemOfferFlowerGoal, or null when it has none.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity;

import org.jetbrains.annotations.Nullable;

public interface CopperGolemFlowerGoalAccess {
    @Nullable CopperGolemOfferFlowerGoal brecherBackport$copperGolemFlowerGoal();
}
