// Stand-in for Minecraft 1.21.1's ChunkHolder (net.minecraft.server.world.ChunkHolder, intermediary class_3193).
package net.minecraft;

public class class_3193 {
    private final class_1923 pos;

    public class_3193(class_1923 pos) {
        this.pos = pos;
    }

    public class_1923 method_13994() { return pos; }  // getPos

    public class_2818 method_16144() { return null; }  // getWorldChunk: no job reads one
}
