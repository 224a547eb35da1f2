// Stand-in for Minecraft 1.21.1's ChunkTicketManager (net.minecraft.server.world.ChunkTicketManager, intermediary class_3204).
package net.minecraft;

public abstract class class_3204 {
    protected class_3204() {
    }

    public boolean method_38630(long chunkPos) { return true; }  // shouldTickEntities
}
