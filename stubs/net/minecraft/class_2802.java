// Stand-in for Minecraft 1.21.1's ChunkManager (net.minecraft.world.chunk.ChunkManager, intermediary class_2802).
package net.minecraft;

/** Hands out a level's chunks. */
public abstract class class_2802 implements AutoCloseable {
    public abstract class_2818 method_21730(int chunkX, int chunkZ);  // getWorldChunk

    @Override
    public void close() {
    }
}
