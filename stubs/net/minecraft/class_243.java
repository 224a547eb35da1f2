// Stand-in for Minecraft 1.21.1's Vec3d (net.minecraft.util.math.Vec3d, intermediary class_243).
package net.minecraft;

public class class_243 implements class_2374 {
    public static final class_243 field_1353 = new class_243(0, 0, 0);  // ZERO
    public final double field_1352;  // x
    public final double field_1351;  // y
    public final double field_1350;  // z

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public class_243(org.joml.Vector3f v) {
        this(v.x(), v.y(), v.z());
    }

    public static class_243 method_24954(class_2382 v) { return new class_243(v.method_10263(), v.method_10264(), v.method_10260()); }  // of
    public static class_243 method_24953(class_2382 v) { return method_49273(v, 0.5, 0.5, 0.5); }  // ofCenter
    public static class_243 method_24955(class_2382 v) { return method_49273(v, 0.5, 0.0, 0.5); }  // ofBottomCenter

    public static class_243 method_49273(class_2382 v, double dx, double dy, double dz) {  // add
        return new class_243(v.method_10263() + dx, v.method_10264() + dy, v.method_10260() + dz);
    }

    public static class_243 method_1030(float pitch, float yaw) {  // fromPolar
        float f = class_3532.method_15362(-yaw * 0.017453292F - (float) Math.PI);
        float g = class_3532.method_15374(-yaw * 0.017453292F - (float) Math.PI);
        float h = -class_3532.method_15362(-pitch * 0.017453292F);
        float i = class_3532.method_15374(-pitch * 0.017453292F);
        return new class_243(g * h, i, f * h);
    }

    public double method_10216() { return field_1352; }  // getX
    public double method_10214() { return field_1351; }  // getY
    public double method_10215() { return field_1350; }  // getZ

    public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }  // add
    public class_243 method_1019(class_243 v) { return method_1031(v.field_1352, v.field_1351, v.field_1350); }  // add
    public class_243 method_1023(double x, double y, double z) { return method_1031(-x, -y, -z); }  // subtract
    public class_243 method_1020(class_243 v) { return method_1023(v.field_1352, v.field_1351, v.field_1350); }  // subtract
    public class_243 method_1021(double s) { return method_18805(s, s, s); }  // multiply
    public class_243 method_18805(double x, double y, double z) { return new class_243(field_1352 * x, field_1351 * y, field_1350 * z); }  // multiply
    public class_243 method_18806(class_243 v) { return method_18805(v.field_1352, v.field_1351, v.field_1350); }  // multiply
    public double method_1026(class_243 v) { return field_1352 * v.field_1352 + field_1351 * v.field_1351 + field_1350 * v.field_1350; }  // dotProduct

    public class_243 method_1036(class_243 v) {  // crossProduct
        return new class_243(field_1351 * v.field_1350 - field_1350 * v.field_1351, field_1350 * v.field_1352 - field_1352 * v.field_1350,
                field_1352 * v.field_1351 - field_1351 * v.field_1352);
    }

    public double method_1028(double x, double y, double z) {  // squaredDistanceTo
        double dx = x - field_1352, dy = y - field_1351, dz = z - field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_1025(class_243 v) { return method_1028(v.field_1352, v.field_1351, v.field_1350); }  // squaredDistanceTo
    public double method_1022(class_243 v) { return Math.sqrt(method_1025(v)); }  // distanceTo
    public double method_1027() { return field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350; }  // lengthSquared
    public double method_1033() { return Math.sqrt(method_1027()); }  // length
    public double method_37268() { return field_1352 * field_1352 + field_1350 * field_1350; }  // horizontalLengthSquared
    public double method_37267() { return Math.sqrt(method_37268()); }  // horizontalLength

    public class_243 method_1029() {  // normalize
        double len = method_1033();
        return len < 1.0E-4 ? field_1353 : new class_243(field_1352 / len, field_1351 / len, field_1350 / len);
    }

    /**
     * This uses exact Math.cos and Math.sin, so results can differ slightly from the game, which
     * takes both from MathHelper's lookup table.
     */
    public class_243 method_1024(float angle) {  // rotateY
        double c = Math.cos(angle), s = Math.sin(angle);
        return new class_243(field_1352 * c + field_1350 * s, field_1351, field_1350 * c - field_1352 * s);
    }

    public class_243 method_35590(class_243 to, double delta) {  // lerp
        return new class_243(class_3532.method_16436(delta, field_1352, to.field_1352), class_3532.method_16436(delta, field_1351, to.field_1351),
                class_3532.method_16436(delta, field_1350, to.field_1350));
    }

    public org.joml.Vector3f method_46409() { return new org.joml.Vector3f((float) field_1352, (float) field_1351, (float) field_1350); }  // toVector3f

    @Override
    public boolean equals(Object o) {
        return o instanceof class_243 v && Double.compare(v.field_1352, field_1352) == 0 && Double.compare(v.field_1351, field_1351) == 0
                && Double.compare(v.field_1350, field_1350) == 0;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(field_1352, field_1351, field_1350);
    }

    @Override
    public String toString() {
        return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")";
    }
}
