/*
 * Redirects the canSpawnOn call made while choosing a spawn position. The field_39400 strategy
 * then refuses a base block that is a BrittleIceBlock while the brittle_ice feature is enabled.
 * All other strategies, blocks and feature states get the unchanged vanilla answer.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_7244;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.brittle_ice.BrittleIceBlock;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_7244.class)
public abstract class BrittleIceGolemMixin implements AppliedMixinMarkers.BrittleIceGolem {
    /**
     * Static because the redirected caller is static; the handler receives the strategy the call
     * was made on plus the original arguments, which it forwards unchanged.
     */
    @Redirect(method = "moveToPossibleSpawnPosition",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/util/SpawnUtil$Strategy;canSpawnOn(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)Z"))
    private static boolean brecherBackport$vetoBrittleIceGolem(class_7244.class_7502 strategy, class_3218 level,
                                                               class_2338 base, class_2680 baseState, class_2338 feet, class_2680 feetState) {
        // All three conditions must hold; only the base block is checked, so brittle ice at the
        // feet position never triggers the veto.
        if (strategy == class_7244.class_7502.field_39400
                && baseState.method_26204() instanceof BrittleIceBlock
                && CommonInit.features().isEnabled("brittle_ice")) {
            return false;
        }
        return strategy.canSpawnOn(level, base, baseState, feet, feetState);
    }
}
