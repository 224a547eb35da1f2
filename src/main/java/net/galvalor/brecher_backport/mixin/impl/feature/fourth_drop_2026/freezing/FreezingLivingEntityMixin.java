package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.freezing;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1309;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing.FreezingMobEffect;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * What the Freezing effect changes in the living entity's freeze step: no thaw while it holds a
 * mob that can freeze, stronger freeze damage, and the frost slowdown even off the ground.
 */
@Mixin(class_1309.class)
abstract class FreezingLivingEntityMixin implements AppliedMixinMarkers.FreezingLivingEntity {
    /**
     * The second setTicksFrozen of aiStep is the thaw by two. A mob the effect can freeze keeps its
     * counter (the effect adds its own tick); one that cannot freeze, by leather or fire, thaws.
     */
    @WrapOperation(method = "aiStep", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/LivingEntity;setTicksFrozen(I)V", ordinal = 1))
    private void brecherBackport$noThawWhileFreezing(class_1309 self, int ticks, Operation<Void> original) {
        if (!(FreezingMobEffect.isActive(self) && self.method_32316())) {
            original.call(self, ticks);
        }
    }

    /** The freeze damage is aiStep's first hurt (the second is the water damage): 1.5 instead of 1. */
    @ModifyArg(method = "aiStep", at = @At(value = "INVOKE", ordinal = 0,
            target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"),
            index = 1)
    private float brecherBackport$freezeDamage(float amount) {
        return FreezingMobEffect.isActive((class_1309) (Object) this) ? 1.5F : amount;
    }

    /** The slowdown needs a block under the feet; the effect applies it in the air too. */
    @ModifyExpressionValue(method = "tryAddFrost", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/level/block/state/BlockState;isAir()Z"))
    private boolean brecherBackport$airborneSlowdown(boolean air) {
        return air && !FreezingMobEffect.isActive((class_1309) (Object) this);
    }
}
