/*
 * Redirects the ceil call inside calculateFallDamage. When IcicleFallDamage.isLanding is true for
 * this entity, the damage comes from IcicleFallDamage.calculate, given the distance from
 * IcicleFallDamage.distance, the multiplier and two attribute values. Otherwise the original
 * double goes through class_3532.method_15384.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1309;
import net.minecraft.class_3532;
import net.minecraft.class_5134;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.icicle.IcicleFallDamage;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Uses icicle fall damage when landing on an icicle; otherwise keeps the ordinary rounding up.
 */
@Mixin(class_1309.class)
public abstract class IcicleFallDamageMixin implements AppliedMixinMarkers.IcicleFallDamage {
  @Redirect(method = "calculateFallDamage",
      at = @At(value = "INVOKE", target = "Lnet/minecraft/util/Mth;ceil(D)I"))
  private int brecherBackport$icicleFallFloor(double original, float amount, float multiplier) {
    class_1309 self = (class_1309) (Object) this;
    // The icicle path ignores the original double and computes from the raw amount through
    // IcicleFallDamage.distance instead.
    return IcicleFallDamage.isLanding(self)
      ? IcicleFallDamage.calculate(
        IcicleFallDamage.distance(self, amount),
        multiplier,
        self.method_45325(class_5134.field_49079),
        self.method_45325(class_5134.field_49077))
      : class_3532.method_15384(original);
  }
}
