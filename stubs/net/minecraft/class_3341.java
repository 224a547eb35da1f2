// Stand-in for Minecraft 1.21.1's BlockBox (net.minecraft.util.math.BlockBox, intermediary class_3341).
package net.minecraft;

/**
 * Inverted corners are swapped silently in the constructor, where the game's BlockBox also reports
 * them as an error.
 */
public class class_3341 {
    private final int minX;
    private final int minY;
    private final int minZ;
    private final int maxX;
    private final int maxY;
    private final int maxZ;

    public class_3341(class_2338 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    public class_3341(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = Math.min(minX, maxX);
        this.minY = Math.min(minY, maxY);
        this.minZ = Math.min(minZ, maxZ);
        this.maxX = Math.max(minX, maxX);
        this.maxY = Math.max(minY, maxY);
        this.maxZ = Math.max(minZ, maxZ);
    }

    public static class_3341 method_34390(class_2382 a, class_2382 b) {  // create
        return new class_3341(a.method_10263(), a.method_10264(), a.method_10260(), b.method_10263(), b.method_10264(), b.method_10260());
    }

    public boolean method_14657(class_3341 o) {  // intersects
        return maxX >= o.minX && minX <= o.maxX && maxZ >= o.minZ && minZ <= o.maxZ && maxY >= o.minY && minY <= o.maxY;
    }

    public boolean method_14662(class_2382 v) {  // contains
        return v.method_10263() >= minX && v.method_10263() <= maxX && v.method_10260() >= minZ && v.method_10260() <= maxZ
                && v.method_10264() >= minY && v.method_10264() <= maxY;
    }

    public class_2382 method_14659() { return new class_2382(maxX - minX, maxY - minY, maxZ - minZ); }  // getDimensions
    public int method_35414() { return maxX - minX + 1; }  // getBlockCountX
    public int method_14660() { return maxY - minY + 1; }  // getBlockCountY
    public int method_14663() { return maxZ - minZ + 1; }  // getBlockCountZ

    public class_2338 method_22874() {  // getCenter
        return new class_2338(minX + (maxX - minX + 1) / 2, minY + (maxY - minY + 1) / 2, minZ + (maxZ - minZ + 1) / 2);
    }

    public int method_35415() { return minX; }  // getMinX
    public int method_35416() { return minY; }  // getMinY
    public int method_35417() { return minZ; }  // getMinZ
    public int method_35418() { return maxX; }  // getMaxX
    public int method_35419() { return maxY; }  // getMaxY
    public int method_35420() { return maxZ; }  // getMaxZ

    @Override
    public boolean equals(Object o) {
        return o instanceof class_3341 b && b.minX == minX && b.minY == minY && b.minZ == minZ && b.maxX == maxX && b.maxY == maxY && b.maxZ == maxZ;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(minX, minY, minZ, maxX, maxY, maxZ);
    }
}
