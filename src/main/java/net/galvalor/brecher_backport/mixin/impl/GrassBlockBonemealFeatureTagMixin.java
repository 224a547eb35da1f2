/*
 * Takes over bone meal growth on grass entirely. The head injection runs
 * GrassBlockBonemealGrowth.perform and then cancels, so vanilla's performBonemeal body never runs.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_2338;
import net.minecraft.class_2372;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.content.worldgen.bonemeal.GrassBlockBonemealGrowth;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Bonemealed grass grows through GrassBlockBonemealGrowth, whose flowers come from the
 * can-spawn-from-bone-meal feature tag rather than the biome's flower list.
 */
@Mixin(class_2372.class)
abstract class GrassBlockBonemealFeatureTagMixin implements AppliedMixinMarkers.GrassBlockBonemealFeatureTag {
    @Inject(method = "performBonemeal", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$featureTagGrowth(class_3218 level, class_5819 random, class_2338 pos, class_2680 state,
            CallbackInfo callback) {
        // The block state argument is not passed on; perform gets the block, level, random source
        // and position.
        GrassBlockBonemealGrowth.perform((class_2372) (Object) this, level, random, pos);
        // Without this cancel, vanilla's own growth would run after perform and spread a second
        // round of plants.
        callback.cancel();
    }
}
