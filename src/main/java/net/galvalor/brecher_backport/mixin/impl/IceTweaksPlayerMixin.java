/*
 * Acts at the fourth return statement of the player's hurt method (ordinal 3, counted from zero).
 * When the incoming amount is exactly zero and IceTweaksBehavior.allowsZeroDamage accepts the
 * source, the return value is replaced with the result of the inherited class_1309.method_5643
 * called with zero.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_tweaks.IceTweaksBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets allowed damage sources hurt players for zero damage instead of being dropped early.
 */
@Mixin(class_1657.class)
abstract class IceTweaksPlayerMixin extends class_1309 implements AppliedMixinMarkers.IceTweaksPlayer {

  /**
   * Required only so the class can extend class_1309, and it passes both arguments straight up.
   */
  protected IceTweaksPlayerMixin(class_1299<? extends class_1309> type, class_1937 level) {
    super(type, level);
  }

  @Inject(
      method = "hurt",
      at = @At(value = "RETURN", ordinal = 3),
      cancellable = true)
  private void brecherBackport$allowTaggedZeroDamage(class_1282 source, float amount,
      CallbackInfoReturnable<Boolean> callback) {
    // The float comparison is exact, so only a literal 0.0 qualifies. Any other amount, or a
    // rejected source, leaves that return as vanilla set it.
    if (amount == 0.0F
        && IceTweaksBehavior.allowsZeroDamage(CommonInit.features(), source)) {
      // The super call reaches class_1309's implementation directly, bypassing the rest of the
      // player-level handling, and its boolean becomes hurt's result.
      callback.setReturnValue(super.method_5643(source, 0.0F));
    }
  }
}
