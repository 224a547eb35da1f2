// Stand-in for Minecraft 1.21.1's BlockPattern (net.minecraft.block.pattern.BlockPattern, intermediary class_2700).
package net.minecraft;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import java.util.function.Predicate;

/** A 3D pattern of block predicates ([depth][height][width]) searched in a world in every orientation. */
public class class_2700 {
    private final Predicate<class_2694>[][][] pattern;
    private final int depth;
    private final int height;
    private final int width;

    public class_2700(Predicate<class_2694>[][][] pattern) {
        this.pattern = pattern;
        this.depth = pattern.length;
        this.height = depth > 0 ? pattern[0].length : 0;
        this.width = height > 0 ? pattern[0][0].length : 0;
    }

    /** Finds the pattern with one of its corners in the box that starts at the position. */
    public class_2700.class_2702 method_11708(class_4538 world, class_2338 pos) {  // searchAround
        LoadingCache<class_2338, class_2694> cache = CacheBuilder.newBuilder()
                .build(CacheLoader.from(p -> new class_2694(world, p, false)));
        int size = Math.max(Math.max(width, height), depth);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                for (int z = 0; z < size; z++) {
                    class_2338 corner = pos.method_34592(x, y, z);
                    for (class_2350 forwards : class_2350.values()) {
                        for (class_2350 up : class_2350.values()) {
                            if (up == forwards || up == forwards.method_10153()) continue;
                            class_2702 result = test(corner, forwards, up, cache);
                            if (result != null) return result;
                        }
                    }
                }
            }
        }
        return null;
    }

    private class_2702 test(class_2338 frontTopLeft, class_2350 forwards, class_2350 up, LoadingCache<class_2338, class_2694> cache) {
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                for (int k = 0; k < depth; k++) {
                    if (!pattern[k][j][i].test(cache.getUnchecked(translate(frontTopLeft, forwards, up, i, j, k)))) return null;
                }
            }
        }
        return new class_2702(frontTopLeft, forwards, up, cache, width, height, depth);
    }

    static class_2338 translate(class_2338 pos, class_2350 forwards, class_2350 up, int left, int down, int ahead) {
        int fx = forwards.method_10148(), fy = forwards.method_10164(), fz = forwards.method_10165();
        int ux = up.method_10148(), uy = up.method_10164(), uz = up.method_10165();
        int cx = fy * uz - fz * uy, cy = fz * ux - fx * uz, cz = fx * uy - fy * ux;
        return pos.method_34592(ux * -down + cx * left + fx * ahead, uy * -down + cy * left + fy * ahead, uz * -down + cz * left + fz * ahead);
    }

    /** Where a pattern was found and in which orientation. */
    public static class class_2702 {
        private final class_2338 frontTopLeft;
        private final class_2350 forwards;
        private final class_2350 up;
        private final LoadingCache<class_2338, class_2694> cache;

        /**
         * The width, height and depth arguments are dropped, unlike Minecraft's result, which
         * keeps them and reports them through getters.
         */
        public class_2702(class_2338 frontTopLeft, class_2350 forwards, class_2350 up, LoadingCache<class_2338, class_2694> cache, int width, int height, int depth) {
            this.frontTopLeft = frontTopLeft;
            this.forwards = forwards;
            this.up = up;
            this.cache = cache;
        }

        public class_2694 method_11717(int offsetLeft, int offsetDown, int offsetForwards) {  // translate
            return cache.getUnchecked(class_2700.translate(frontTopLeft, forwards, up, offsetLeft, offsetDown, offsetForwards));
        }
    }
}
