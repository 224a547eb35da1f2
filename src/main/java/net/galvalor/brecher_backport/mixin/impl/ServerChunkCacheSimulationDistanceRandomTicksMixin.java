package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1928;
import net.minecraft.class_2818;
import net.minecraft.class_3204;
import net.minecraft.class_3215;
import net.minecraft.class_3218;
import net.galvalor.brecher_backport.feature.tweaks.behavior_corrections.simulation_distance_random_ticks.SimulationDistanceRandomTicksBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * While enabled, random ticks reach every visible chunk in entity-ticking (simulation) range
 * instead of only the chunks a player is close enough to for spawning.
 */
@Mixin(class_3215.class)
abstract class ServerChunkCacheSimulationDistanceRandomTicksMixin
        implements AppliedMixinMarkers.ServerChunkCacheSimulationDistanceRandomTicks {
    @Shadow @Final class_3218 field_13945;
    @Shadow @Final private class_3204 field_17252;

    /** The player-range loop no longer ticks chunks while enabled; the scan below does. */
    @WrapOperation(method = "tickChunks()V", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/server/level/ServerLevel;tickChunk(Lnet/minecraft/world/level/chunk/LevelChunk;I)V"),
            require = 1)
    private void brecherBackport$skipPlayerRangeTick(class_3218 level, class_2818 chunk, int randomTickSpeed,
            Operation<Void> original) {
        if (!SimulationDistanceRandomTicksBehavior.enabled()) original.call(level, chunk, randomTickSpeed);
    }

    /** Right after the spawn-and-tick loop, still inside the branch that runs only at a normal tick rate. */
    @Inject(method = "tickChunks()V", at = @At(value = "INVOKE_STRING",
            target = "Lnet/minecraft/util/profiling/ProfilerFiller;popPush(Ljava/lang/String;)V",
            args = "ldc=customSpawners"), require = 1)
    private void brecherBackport$tickVisibleChunks(CallbackInfo callback) {
        SimulationDistanceRandomTicksBehavior.tickVisibleChunks(SimulationDistanceRandomTicksBehavior.enabled(),
                field_13945, field_17252,
                ((ChunkMapVisibleChunksInvoker) ((class_3215) (Object) this).field_17254).brecherBackport$getVisibleChunks(),
                field_13945.method_8450().method_8356(class_1928.field_19399));
    }
}
