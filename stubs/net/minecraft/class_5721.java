// Stand-in for Minecraft 1.21.1's CaveSurface (net.minecraft.world.gen.feature.util.CaveSurface, intermediary class_5721).
package net.minecraft;

import java.util.Optional;
import java.util.OptionalInt;
import java.util.function.Predicate;

/** The floor and ceiling around an open cell of a cave, as far as they were found. */
public abstract class class_5721 {
    private class_5721() {
    }

    /**
     * Scans up and down from pos (which must pass canGenerate) for at most height blocks through
     * cells passing canGenerate; a scan ends on a surface where the next cell passes canReplace.
     */
    public static Optional<class_5721> method_32982(class_3746 world, class_2338 pos, int height,
            Predicate<class_2680> canGenerate, Predicate<class_2680> canReplace) {  // create
        if (!world.method_16358(pos, canGenerate)) {
            return Optional.empty();
        }
        OptionalInt ceiling = surface(world, pos, height, canGenerate, canReplace, 1);
        OptionalInt floor = surface(world, pos, height, canGenerate, canReplace, -1);
        if (ceiling.isPresent() && floor.isPresent()) {
            return Optional.of(new class_5723(floor.getAsInt(), ceiling.getAsInt()));
        }
        return Optional.of(new Open(floor, ceiling));
    }

    private static OptionalInt surface(class_3746 world, class_2338 pos, int height, Predicate<class_2680> canGenerate,
            Predicate<class_2680> canReplace, int step) {
        class_2338 cursor = pos;
        for (int i = 1; i < height && world.method_16358(cursor, canGenerate); i++) {
            cursor = cursor.method_10069(0, step, 0);
        }
        return world.method_16358(cursor, canReplace) ? OptionalInt.of(cursor.method_10264()) : OptionalInt.empty();
    }

    /** A cave with both a floor and a ceiling. */
    public static final class class_5723 extends class_5721 {  // Bounded
        private final int floor;
        private final int ceiling;

        public class_5723(int floor, int ceiling) {
            this.floor = floor;
            this.ceiling = ceiling;
            if (ceiling - floor - 1 < 0) {
                throw new IllegalArgumentException("Column of negative height");
            }
        }

        public int method_32990() {  // getCeiling
            return ceiling;
        }

        public int method_32991() {  // getFloor
            return floor;
        }

        /** The open cells between floor and ceiling. */
        public int method_32992() {  // getHeight
            return ceiling - floor - 1;
        }
    }

    /** A cave with at most one of floor and ceiling found. */
    private static final class Open extends class_5721 {
        private final OptionalInt floor;
        private final OptionalInt ceiling;

        Open(OptionalInt floor, OptionalInt ceiling) {
            this.floor = floor;
            this.ceiling = ceiling;
        }
    }
}
