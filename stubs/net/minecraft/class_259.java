// Stand-in for Minecraft 1.21.1's VoxelShapes (net.minecraft.util.shape.VoxelShapes, intermediary class_259).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL_CUBE = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));

    private class_259() {
    }

    public static class_265 method_1073() { return EMPTY; }  // empty
    public static class_265 method_1077() { return FULL_CUBE; }  // fullCube

    public static class_265 method_1078(class_238 box) { return new class_265(List.of(box)); }  // cuboid

    public static class_265 method_1081(double x0, double y0, double z0, double x1, double y1, double z1) {  // cuboid
        // Bounds with a min above its max give empty here, where Minecraft throws
        // IllegalArgumentException.
        return x0 < x1 && y0 < y1 && z0 < z1 ? method_1078(new class_238(x0, y0, z0, x1, y1, z1)) : EMPTY;
    }

    public static class_265 method_1084(class_265 a, class_265 b) {  // union
        List<class_238> out = new ArrayList<>(a.method_1090());
        out.addAll(b.method_1090());
        return new class_265(out);
    }

    public static class_265 method_17786(class_265 first, class_265... others) {  // union
        class_265 out = first;
        for (class_265 s : others) out = method_1084(out, s);
        return out;
    }

    /** Combines two shapes; OR is a union, ONLY_FIRST cuts b out of a, AND keeps the overlap. */
    public static class_265 method_1072(class_265 a, class_265 b, class_247 function) {  // combineAndSimplify
        // The union only appends both box lists and keeps overlaps; Minecraft merges the result
        // into simplified boxes.
        if (function.apply(true, true) && function.apply(true, false) && function.apply(false, true)) return method_1084(a, b);
        if (function.apply(true, false) && !function.apply(true, true)) {
            List<class_238> current = new ArrayList<>(a.method_1090());
            for (class_238 cut : b.method_1090()) {
                List<class_238> next = new ArrayList<>();
                for (class_238 box : current) next.addAll(subtract(box, cut));
                current = next;
            }
            return new class_265(current);
        }
        if (function.apply(true, true) && !function.apply(true, false)) {
            List<class_238> out = new ArrayList<>();
            for (class_238 x : a.method_1090()) {
                for (class_238 y : b.method_1090()) {
                    if (x.method_994(y)) out.add(new class_238(Math.max(x.field_1323, y.field_1323), Math.max(x.field_1322, y.field_1322),
                            Math.max(x.field_1321, y.field_1321), Math.min(x.field_1320, y.field_1320), Math.min(x.field_1325, y.field_1325),
                            Math.min(x.field_1324, y.field_1324)));
                }
            }
            return new class_265(out);
        }
        // Any other function gives empty here; Minecraft combines shapes with any function and
        // throws when the function holds where neither shape is.
        return EMPTY;
    }

    /** Whether the function holds anywhere: where both shapes are, where only one is. */
    public static boolean method_1074(class_265 a, class_265 b, class_247 function) {  // matchesAnywhere
        if (function.apply(false, false)) throw new IllegalArgumentException();
        if (function.apply(true, true) && !method_1072(a, b, class_247.field_16896).method_1110()) return true;
        if (function.apply(true, false) && !method_1072(a, b, class_247.field_16886).method_1110()) return true;
        return function.apply(false, true) && !method_1072(b, a, class_247.field_16886).method_1110();
    }

    private static List<class_238> subtract(class_238 a, class_238 c) {
        if (!a.method_994(c)) return List.of(a);
        List<class_238> out = new ArrayList<>();
        double x0 = Math.max(a.field_1323, c.field_1323), x1 = Math.min(a.field_1320, c.field_1320);
        double y0 = Math.max(a.field_1322, c.field_1322), y1 = Math.min(a.field_1325, c.field_1325);
        if (a.field_1323 < x0) out.add(new class_238(a.field_1323, a.field_1322, a.field_1321, x0, a.field_1325, a.field_1324));
        if (x1 < a.field_1320) out.add(new class_238(x1, a.field_1322, a.field_1321, a.field_1320, a.field_1325, a.field_1324));
        if (a.field_1322 < y0) out.add(new class_238(x0, a.field_1322, a.field_1321, x1, y0, a.field_1324));
        if (y1 < a.field_1325) out.add(new class_238(x0, y1, a.field_1321, x1, a.field_1325, a.field_1324));
        double z0 = Math.max(a.field_1321, c.field_1321), z1 = Math.min(a.field_1324, c.field_1324);
        if (a.field_1321 < z0) out.add(new class_238(x0, y0, a.field_1321, x1, y1, z0));
        if (z1 < a.field_1324) out.add(new class_238(x0, y0, z1, x1, y1, a.field_1324));
        return out;
    }

    /** BoxConsumer. */
    @FunctionalInterface
    public interface class_260 {
        void consume(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
    }
}
