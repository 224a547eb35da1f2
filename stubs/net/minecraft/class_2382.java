// Stand-in for Minecraft 1.21.1's Vec3i (net.minecraft.util.math.Vec3i, intermediary class_2382).
package net.minecraft;

public class class_2382 implements Comparable<class_2382> {
    public static final class_2382 field_11176 = new class_2382(0, 0, 0);  // ZERO
    /** An offset written as [x, y, z], each within 16 of zero (createOffsetCodec(16)). */
    static final com.mojang.serialization.Codec<class_2382> OFFSET_CODEC = com.mojang.serialization.Codec.INT.listOf().comapFlatMap(
            list -> list.size() != 3 ? com.mojang.serialization.DataResult.error(() -> "Offset must be [x, y, z]: " + list)
                    : list.stream().anyMatch(value -> Math.abs(value) > 16) ? com.mojang.serialization.DataResult.error(() -> "Offset out of range: " + list)
                    : com.mojang.serialization.DataResult.success(new class_2382(list.get(0), list.get(1), list.get(2))),
            offset -> java.util.List.of(offset.x, offset.y, offset.z));
    private int x;
    private int y;
    private int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() { return x; }  // getX
    public int method_10264() { return y; }  // getY
    public int method_10260() { return z; }  // getZ

    protected class_2382 method_20787(int x) { this.x = x; return this; }  // setX
    protected class_2382 method_10099(int y) { this.y = y; return this; }  // setY
    protected class_2382 method_20788(int z) { this.z = z; return this; }  // setZ

    public class_2382 method_34592(int dx, int dy, int dz) {  // add
        return dx == 0 && dy == 0 && dz == 0 ? this : new class_2382(x + dx, y + dy, z + dz);
    }

    /**
     * A scale of 0 gives a new zero vector here, whereas Minecraft returns the shared ZERO
     * instance.
     */
    public class_2382 method_35862(int scale) {  // multiply
        return scale == 1 ? this : new class_2382(x * scale, y * scale, z * scale);
    }

    public double method_10262(class_2382 other) {  // getSquaredDistance
        double dx = x - other.method_10263(), dy = y - other.method_10264(), dz = z - other.method_10260();
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_40081(double px, double py, double pz) {  // getSquaredDistanceFromCenter
        double dx = x + 0.5 - px, dy = y + 0.5 - py, dz = z + 0.5 - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_19771(class_2382 other, double distance) {  // isWithinDistance
        return method_10262(other) < distance * distance;
    }

    public int method_19455(class_2382 other) {  // getManhattanDistance
        return Math.abs(other.method_10263() - x) + Math.abs(other.method_10264() - y) + Math.abs(other.method_10260() - z);
    }

    public int method_30558(class_2350.class_2351 axis) {  // getComponentAlongAxis
        return axis.method_10173(x, y, z);
    }

    public String method_23854() {  // toShortString
        return x + ", " + y + ", " + z;
    }

    @Override
    public int compareTo(class_2382 o) {
        if (y != o.method_10264()) return Integer.compare(y, o.method_10264());
        if (z != o.method_10260()) return Integer.compare(z, o.method_10260());
        return Integer.compare(x, o.method_10263());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2382 v && v.method_10263() == x && v.method_10264() == y && v.method_10260() == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
