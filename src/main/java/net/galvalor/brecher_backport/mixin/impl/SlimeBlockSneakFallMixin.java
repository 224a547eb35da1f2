/*
 * Cancels SlimeBlock.fallOn from its start whenever SlimeBlockSneakFallBehavior.cancelsFallDamage
 * accepts the falling entity; otherwise the slime block's usual fall handling runs unchanged.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.slime_block_sneak_fall.SlimeBlockSneakFallBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Sneaking onto a slime block no longer hurts: the landing deals no fall damage. */
@Mixin(targets = "net.minecraft.world.level.block.SlimeBlock")
abstract class SlimeBlockSneakFallMixin implements AppliedMixinMarkers.SlimeBlockSneakFall {
    /**
     * Cancelling at HEAD skips the whole fallOn body, so nothing else that method would do on that
     * landing happens either.
     */
    @Inject(method = "fallOn", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$noSneakFallDamage(class_1937 level, class_2680 state, class_2338 pos, class_1297 entity,
            float fallDistance, CallbackInfo callback) {
        // The level, state, position and fall distance are not consulted; only the entity decides.
        if (SlimeBlockSneakFallBehavior.cancelsFallDamage(entity)) {
            callback.cancel();
        }
    }
}
