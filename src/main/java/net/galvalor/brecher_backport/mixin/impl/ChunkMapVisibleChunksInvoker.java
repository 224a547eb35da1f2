/*
 * Exposes two non-public methods of class_3898, getChunks and anyPlayerCloseEnoughForSpawning, as
 * interface methods. Callers reach them by casting a class_3898 to this interface.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1923;
import net.minecraft.class_3193;
import net.minecraft.class_3898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_3898.class)
interface ChunkMapVisibleChunksInvoker {
    @Invoker("getChunks")
    Iterable<class_3193> brecherBackport$getVisibleChunks();

    @Invoker("anyPlayerCloseEnoughForSpawning")
    boolean brecherBackport$anyPlayerCloseEnoughForSpawning(class_1923 chunkPos);
}
