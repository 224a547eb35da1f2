// Stand-in for Minecraft 1.21.1's ChunkSectionCache (net.minecraft.world.ChunkSectionCache, intermediary class_5867).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the 16x16x16 sections of a world by position, each once; a section's writes go
 * straight to the world.
 */
public class class_5867 implements AutoCloseable {
    private final class_1936 world;
    private final Map<SectionKey, class_2826> cache = new HashMap<>();

    public class_5867(class_1936 world) {
        this.world = world;
    }

    /** The section holding pos, or null above or below the world. */
    public class_2826 method_33944(class_2338 pos) {  // getSection
        if (world.method_31606(pos)) {
            return null;
        }
        int sx = pos.method_10263() >> 4;
        int sy = pos.method_10264() >> 4;
        int sz = pos.method_10260() >> 4;
        SectionKey key = new SectionKey(sx, sy, sz);
        return cache.computeIfAbsent(key, k -> new WorldSection(world, sx << 4, sy << 4, sz << 4));
    }

    public class_2680 method_33946(class_2338 pos) {  // getBlockState
        return world.method_8320(pos);
    }

    @Override
    public void close() {
        cache.clear();
    }

    private record SectionKey(int x, int y, int z) {
    }

    /** A section whose cells are the world's. */
    private static final class WorldSection extends class_2826 {
        private final class_1936 world;
        private final int originX;
        private final int originY;
        private final int originZ;

        WorldSection(class_1936 world, int originX, int originY, int originZ) {
            this.world = world;
            this.originX = originX;
            this.originY = originY;
            this.originZ = originZ;
        }

        @Override
        public class_2680 method_12256(int x, int y, int z, class_2680 state, boolean lock) {  // setBlockState
            class_2338 pos = new class_2338(originX + x, originY + y, originZ + z);
            class_2680 old = world.method_8320(pos);
            world.method_8652(pos, state, 2);
            return old;
        }
    }
}
