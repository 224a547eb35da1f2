// Stand-in for Minecraft 1.21.1's BlockPos (net.minecraft.util.math.BlockPos, intermediary class_2338).
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class class_2338 extends class_2382 {
    /** Three ints, x, y and z, as the game writes a position. */
    public static final com.mojang.serialization.Codec<class_2338> field_25064 = com.mojang.serialization.Codec.INT.listOf().comapFlatMap(
            list -> list.size() == 3 ? com.mojang.serialization.DataResult.success(new class_2338(list.get(0), list.get(1), list.get(2)))
                    : com.mojang.serialization.DataResult.error(() -> "Position needs 3 coordinates, not " + list.size()),
            pos -> java.util.List.of(pos.method_10263(), pos.method_10264(), pos.method_10260()));  // CODEC
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);  // ORIGIN
    private static final int SIZE_BITS_XZ = 26;
    private static final int SIZE_BITS_Y = 12;
    private static final long BITS_X = (1L << SIZE_BITS_XZ) - 1L;
    private static final long BITS_Y = (1L << SIZE_BITS_Y) - 1L;
    private static final long BITS_Z = (1L << SIZE_BITS_XZ) - 1L;
    private static final int BIT_SHIFT_Z = SIZE_BITS_Y;
    private static final int BIT_SHIFT_X = SIZE_BITS_Y + SIZE_BITS_XZ;

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338(class_2382 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    public static long method_10064(int x, int y, int z) {  // asLong
        long l = 0L;
        l |= ((long) x & BITS_X) << BIT_SHIFT_X;
        l |= ((long) y & BITS_Y);
        l |= ((long) z & BITS_Z) << BIT_SHIFT_Z;
        return l;
    }

    public static class_2338 method_10092(long packed) {  // fromLong
        int x = (int) (packed << (64 - BIT_SHIFT_X - SIZE_BITS_XZ) >> (64 - SIZE_BITS_XZ));
        int y = (int) (packed << (64 - SIZE_BITS_Y) >> (64 - SIZE_BITS_Y));
        int z = (int) (packed << (64 - BIT_SHIFT_Z - SIZE_BITS_XZ) >> (64 - SIZE_BITS_XZ));
        return new class_2338(x, y, z);
    }

    public long method_10063() { return method_10064(method_10263(), method_10264(), method_10260()); }  // asLong

    public class_2338 method_10062() { return this; }  // toImmutable

    public class_2338.class_2339 method_25503() { return new class_2339(method_10263(), method_10264(), method_10260()); }  // mutableCopy

    @Override
    public class_2338 method_34592(int dx, int dy, int dz) {  // add
        return dx == 0 && dy == 0 && dz == 0 ? this : new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    public class_2338 method_10069(int dx, int dy, int dz) { return method_34592(dx, dy, dz); }  // add
    public class_2338 method_10081(class_2382 v) { return method_34592(v.method_10263(), v.method_10264(), v.method_10260()); }  // add
    public class_2338 method_10059(class_2382 v) { return method_34592(-v.method_10263(), -v.method_10264(), -v.method_10260()); }  // subtract

    @Override
    public class_2338 method_35862(int scale) {  // multiply
        return scale == 1 ? this : new class_2338(method_10263() * scale, method_10264() * scale, method_10260() * scale);
    }

    /**
     * On a mutable position, n of 0 returns that same mutable object; Minecraft's mutable override
     * always returns an immutable copy.
     */
    public class_2338 method_10079(class_2350 dir, int n) {  // offset
        return n == 0 ? this : method_34592(dir.method_10148() * n, dir.method_10164() * n, dir.method_10165() * n);
    }

    public class_2338 method_10093(class_2350 dir) { return method_10079(dir, 1); }  // offset
    public class_2338 method_10084() { return method_10079(class_2350.field_11036, 1); }  // up
    public class_2338 method_10086(int n) { return method_10079(class_2350.field_11036, n); }  // up
    public class_2338 method_10074() { return method_10079(class_2350.field_11033, 1); }  // down
    public class_2338 method_10087(int n) { return method_10079(class_2350.field_11033, n); }  // down
    public class_2338 method_10095() { return method_10079(class_2350.field_11043, 1); }  // north
    public class_2338 method_10076(int n) { return method_10079(class_2350.field_11043, n); }  // north
    public class_2338 method_10072() { return method_10079(class_2350.field_11035, 1); }  // south
    public class_2338 method_10077(int n) { return method_10079(class_2350.field_11035, n); }  // south
    public class_2338 method_10067() { return method_10079(class_2350.field_11039, 1); }  // west
    public class_2338 method_10088(int n) { return method_10079(class_2350.field_11039, n); }  // west
    public class_2338 method_10078() { return method_10079(class_2350.field_11034, 1); }  // east
    public class_2338 method_10089(int n) { return method_10079(class_2350.field_11034, n); }  // east

    public class_2338 method_33096(int y) { return new class_2338(method_10263(), y, method_10260()); }  // withY

    public class_243 method_46558() { return class_243.method_24953(this); }  // toCenterPos
    public class_243 method_61082() { return class_243.method_24955(this); }  // toBottomCenterPos

    public static class_2338 method_49637(double x, double y, double z) {  // ofFloored
        return new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z));
    }

    public static class_2338 method_49638(class_2374 pos) {  // ofFloored
        return method_49637(pos.method_10216(), pos.method_10214(), pos.method_10215());
    }

    /**
     * Builds every position up front as separate immutable objects, with x fastest, then z, then
     * y; Minecraft's iterate is lazy, reuses one mutable position, and steps x, then y, then z.
     */
    public static Iterable<class_2338> method_10094(int x0, int y0, int z0, int x1, int y1, int z1) {  // iterate
        List<class_2338> out = new ArrayList<>();
        for (int y = y0; y <= y1; y++) {
            for (int z = z0; z <= z1; z++) {
                for (int x = x0; x <= x1; x++) {
                    out.add(new class_2338(x, y, z));
                }
            }
        }
        return out;
    }

    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {  // iterate
        return method_10094(Math.min(a.method_10263(), b.method_10263()), Math.min(a.method_10264(), b.method_10264()),
                Math.min(a.method_10260(), b.method_10260()), Math.max(a.method_10263(), b.method_10263()),
                Math.max(a.method_10264(), b.method_10264()), Math.max(a.method_10260(), b.method_10260()));
    }

    public static Stream<class_2338> method_20437(class_2338 a, class_2338 b) {  // stream
        List<class_2338> out = new ArrayList<>();
        method_10097(a, b).forEach(out::add);
        return out.stream();
    }

    public static Stream<class_2338> method_29715(class_238 box) {  // stream
        return method_20437(method_49637(box.field_1323, box.field_1322, box.field_1321),
                method_49637(box.field_1320, box.field_1325, box.field_1324));
    }

    /**
     * The stable sort keeps the y-z-x order of method_10097 among equal Manhattan distances and
     * yields separate immutable positions; Minecraft's version is lazy and hands out one reused
     * mutable position.
     */
    public static Iterable<class_2338> method_25996(class_2338 center, int rx, int ry, int rz) {  // iterateOutwards
        List<class_2338> out = new ArrayList<>();
        method_10097(center.method_10069(-rx, -ry, -rz), center.method_10069(rx, ry, rz)).forEach(out::add);
        out.sort(Comparator.comparingInt(p -> p.method_19455(center)));
        return out;
    }

    public static Optional<class_2338> method_25997(class_2338 center, int horizontal, int vertical, Predicate<class_2338> condition) {  // findClosest
        for (class_2338 p : method_25996(center, horizontal, vertical, horizontal)) {
            if (condition.test(p)) return Optional.of(p);
        }
        return Optional.empty();
    }

    public static Stream<class_2338> method_51686(class_2338 pos) {  // streamSouthEastSquare
        return Stream.of(pos, pos.method_10072(), pos.method_10078(), pos.method_10072().method_10078());
    }

    /** Mutable block position. */
    public static class class_2339 extends class_2338 {
        public class_2339() {
            this(0, 0, 0);
        }

        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        public class_2339(double x, double y, double z) {
            this(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z));
        }

        @Override
        public class_2338 method_10062() { return new class_2338(this); }  // toImmutable

        @Override
        public class_2338 method_34592(int dx, int dy, int dz) { return super.method_34592(dx, dy, dz).method_10062(); }

        public class_2338.class_2339 method_10103(int x, int y, int z) {  // set
            method_20787(x);
            method_10099(y);
            method_20788(z);
            return this;
        }

        public class_2338.class_2339 method_10101(class_2382 v) { return method_10103(v.method_10263(), v.method_10264(), v.method_10260()); }  // set

        public class_2338.class_2339 method_25504(class_2382 v, int dx, int dy, int dz) {  // set
            return method_10103(v.method_10263() + dx, v.method_10264() + dy, v.method_10260() + dz);
        }

        public class_2338.class_2339 method_25505(class_2382 v, class_2350 dir) {  // set
            return method_25504(v, dir.method_10148(), dir.method_10164(), dir.method_10165());
        }

        public class_2338.class_2339 method_10098(class_2350 dir) { return method_10104(dir, 1); }  // move

        public class_2338.class_2339 method_10104(class_2350 dir, int n) {  // move
            return method_10103(method_10263() + dir.method_10148() * n, method_10264() + dir.method_10164() * n, method_10260() + dir.method_10165() * n);
        }

        public class_2338.class_2339 method_33098(int y) { method_10099(y); return this; }  // setY
    }
}
