/*
 * Cancels causeFallDamage at its head for a falling block whose state holds an IcicleBlock while
 * the icicle feature is disabled, and returns false. Other falling blocks, and icicles with the
 * feature on, run the vanilla method.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1282;
import net.minecraft.class_1540;
import net.minecraft.class_2680;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.icicle.IcicleBlock;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Falling icicles deal no fall damage while the icicle feature is disabled.
 */
@Mixin(class_1540.class)
public abstract class IcicleFallingBlockMixin implements AppliedMixinMarkers.IcicleFallingBlock {
  /**
   * Shadow of the target's method_6962, whose state's block is tested below.
   */
  @Shadow public abstract class_2680 method_6962();

  @Inject(method = "causeFallDamage", at = @At("HEAD"), cancellable = true)
  private void brecherBackport$gateIcicleFallingDamage(
      float fallDistance,
      float multiplier,
      class_1282 damageSource,
      CallbackInfoReturnable<Boolean> callback) {
    // The check uses CommonInit.features(). The block test comes first, so feature state is only
    // consulted for icicles.
    if (method_6962().method_26204() instanceof IcicleBlock
        && !CommonInit.features().isEnabled("icicle")) {
      callback.setReturnValue(false);
    }
  }
}
