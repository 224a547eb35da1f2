/*
 * Redirects the first isThundering call in tickChunk so that the thunder answer is decided per
 * chunk. With the feature off, the level's real thunder state passes through. With it on, the call
 * also returns false unless method_39998 accepts the chunk position and the chunk map invoker
 * reports a player close enough for spawning there.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.galvalor.brecher_backport.feature.tweaks.behavior_corrections.simulation_distance_random_ticks.SimulationDistanceRandomTicksBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Replaces the thunder check in chunk ticking so that, when enabled, lightning
 * only happens in chunks that are within simulation distance and close enough
 * to a player for spawning.
 */
@Mixin(class_3218.class)
abstract class ServerLevelSimulationDistanceRandomTicksMixin
        implements AppliedMixinMarkers.ServerLevelSimulationDistanceRandomTicks {
    /**
     * ordinal = 0 selects only the first isThundering call in tickChunk; any later calls in that
     * method keep their original behaviour.
     */
    @Redirect(method = "tickChunk(Lnet/minecraft/world/level/chunk/LevelChunk;I)V",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/server/level/ServerLevel;isThundering()Z",
                    ordinal = 0),
            require = 1)
    private boolean brecherBackport$containThunder(class_3218 level, class_2818 chunk,
            int randomTickSpeed) {
        // No thunder gives false in every mode, so this redirect can only suppress lightning,
        // never add it.
        if (!level.method_8546()) return false;
        if (!SimulationDistanceRandomTicksBehavior.enabled()) return true;
        // Checked before the player scan, so the scan runs only for chunks that pass this level
        // test.
        if (!level.method_39998(chunk.method_12004())) return false;
        return ((ChunkMapVisibleChunksInvoker) level.method_14178()
                .field_17254)
                .brecherBackport$anyPlayerCloseEnoughForSpawning(chunk.method_12004());
    }
}
