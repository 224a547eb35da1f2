/*
 * Replaces the destroy-block effect that moveBlocks plays for each block a piston breaks with a
 * call into PistonBreakSoundBehavior, which receives the same level, position and state that
 * vanilla would have used.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2665;
import net.minecraft.class_2680;
import net.galvalor.brecher_backport.feature.tweaks.client_combat.piston.PistonBreakSoundBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** A block a piston breaks gets its break effect from PistonBreakSoundBehavior, which picks the path by side and flag. */
@Mixin(class_2665.class)
abstract class PistonBreakSoundsMixin implements AppliedMixinMarkers.PistonBreakSounds {
    /**
     * A Redirect replaces the call outright, so vanilla's addDestroyBlockEffect runs only if
     * PistonBreakSoundBehavior.apply calls it itself.
     */
    @Redirect(method = "moveBlocks", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/level/Level;addDestroyBlockEffect(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V"))
    private void brecherBackport$breakEffect(class_1937 level, class_2338 pos, class_2680 state) {
        PistonBreakSoundBehavior.apply(level, pos, state);
    }
}
