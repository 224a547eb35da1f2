/*
 * Redirects the OfferFlowerGoal construction inside registerGoals, so the iron golem gets a
 * CopperGolemOfferFlowerGoal instead. That same instance is kept in a per-golem field. Through
 * CopperGolemFlowerGoalAccess, other code can reach the exact goal the golem runs.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1372;
import net.minecraft.class_1439;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.CopperGolemFlowerGoalAccess;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.CopperGolemOfferFlowerGoal;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Replaces the iron golem's flower goal with the copper golem variant and keeps a handle to it.
 */
@Mixin(class_1439.class)
abstract class IronGolemFlowerGoalMixin
    implements AppliedMixinMarkers.IronGolemFlowerGoal, CopperGolemFlowerGoalAccess {
  /**
   * Null until registerGoals has run the redirected constructor, so callers of the accessor must
   * handle null.
   */
  @Unique
  @Nullable
  private CopperGolemOfferFlowerGoal brecherBackport$copperGolemFlowerGoal;

  @Redirect(method = "registerGoals()V",
      at = @At(value = "NEW",
          target = "net/minecraft/world/entity/ai/goal/OfferFlowerGoal"),
      require = 1)
  private class_1372 brecherBackport$replaceFlowerGoal(class_1439 golem) {
    CopperGolemOfferFlowerGoal goal = new CopperGolemOfferFlowerGoal(golem);
    // Stored before returning, so the accessor hands out the very instance registered with the
    // golem.
    this.brecherBackport$copperGolemFlowerGoal = goal;
    return goal;
  }

  @Override
  public CopperGolemOfferFlowerGoal brecherBackport$copperGolemFlowerGoal() {
    return this.brecherBackport$copperGolemFlowerGoal;
  }
}
