/*
 * Wraps the Entity.hurt call in class_1680's onHitEntity. The original hurt always runs first, and
 * its result is returned unchanged. Afterwards, on a class_3218 level with
 * "snowball_post_attack_effects" on, ThrowableBallProjectile.afterSuccessfulDamage receives the
 * level, target, source, the snowball's method_7495(), the damage and the hurt result.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.pre3;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1680;
import net.minecraft.class_3218;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball.ThrowableBallProjectile;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1680.class)
abstract class SnowballDamageEffectsMixin {
    @WrapOperation(
            method = "onHitEntity",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"),
            require = 1
    )
    private boolean brecherBackport$applySuccessfulDamage(
            class_1297 target,
            class_1282 source,
            float damage,
            Operation<Boolean> original) {
        // Runs before any check, so the wrapper never changes whether or how much damage is
        // applied.
        boolean hurt = original.call(target, source, damage);
        class_1680 snowball = (class_1680) (Object) this;
        if (snowball.method_37908() instanceof class_3218 level
                && CommonInit.features().isEnabled("snowball_post_attack_effects")) {
            // Called even when hurt is false; the flag is passed along for afterSuccessfulDamage
            // to act on.
            ThrowableBallProjectile.afterSuccessfulDamage(
                    level,
                    target,
                    source,
                    snowball.method_7495(),
                    damage,
                    hurt);
        }
        // Returning the original result keeps onHitEntity's own use of it as in vanilla.
        return hurt;
    }
}
