// Stand-in for Minecraft 1.21.1's Box (net.minecraft.util.math.Box, intermediary class_238).
package net.minecraft;

import java.util.Optional;

public class class_238 {
    public final double field_1323;  // minX
    public final double field_1322;  // minY
    public final double field_1321;  // minZ
    public final double field_1320;  // maxX
    public final double field_1325;  // maxY
    public final double field_1324;  // maxZ

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_1323 = Math.min(x1, x2);
        this.field_1322 = Math.min(y1, y2);
        this.field_1321 = Math.min(z1, z2);
        this.field_1320 = Math.max(x1, x2);
        this.field_1325 = Math.max(y1, y2);
        this.field_1324 = Math.max(z1, z2);
    }

    public class_238(class_2338 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
    }

    public class_238(class_243 a, class_243 b) {
        this(a.field_1352, a.field_1351, a.field_1350, b.field_1352, b.field_1351, b.field_1350);
    }

    public static class_238 method_30048(class_243 center, double dx, double dy, double dz) {  // of
        return new class_238(center.field_1352 - dx / 2, center.field_1351 - dy / 2, center.field_1350 - dz / 2,
                center.field_1352 + dx / 2, center.field_1351 + dy / 2, center.field_1350 + dz / 2);
    }

    public double method_17939() { return field_1320 - field_1323; }  // getLengthX
    public double method_17940() { return field_1325 - field_1322; }  // getLengthY
    public double method_17941() { return field_1324 - field_1321; }  // getLengthZ

    public class_243 method_1005() {  // getCenter
        return new class_243((field_1323 + field_1320) / 2, (field_1322 + field_1325) / 2, (field_1321 + field_1324) / 2);
    }

    public class_238 method_1009(double x, double y, double z) {  // expand
        return new class_238(field_1323 - x, field_1322 - y, field_1321 - z, field_1320 + x, field_1325 + y, field_1324 + z);
    }

    public class_238 method_1014(double v) { return method_1009(v, v, v); }  // expand
    public class_238 method_1011(double v) { return method_1009(-v, -v, -v); }  // contract

    public class_238 method_1012(double x, double y, double z) {  // stretch
        double a = field_1323, b = field_1322, c = field_1321, d = field_1320, e = field_1325, f = field_1324;
        if (x < 0) a += x; else d += x;
        if (y < 0) b += y; else e += y;
        if (z < 0) c += z; else f += z;
        return new class_238(a, b, c, d, e, f);
    }

    public class_238 method_18804(class_243 v) { return method_1012(v.field_1352, v.field_1351, v.field_1350); }  // stretch

    public class_238 method_989(double x, double y, double z) {  // offset
        return new class_238(field_1323 + x, field_1322 + y, field_1321 + z, field_1320 + x, field_1325 + y, field_1324 + z);
    }

    public class_238 method_997(class_243 v) { return method_989(v.field_1352, v.field_1351, v.field_1350); }  // offset
    public class_238 method_996(class_2338 p) { return method_989(p.method_10263(), p.method_10264(), p.method_10260()); }  // offset

    public boolean method_994(class_238 o) {  // intersects
        return field_1323 < o.field_1320 && field_1320 > o.field_1323 && field_1322 < o.field_1325 && field_1325 > o.field_1322
                && field_1321 < o.field_1324 && field_1324 > o.field_1321;
    }

    public boolean method_1008(double x, double y, double z) {  // contains
        return x >= field_1323 && x < field_1320 && y >= field_1322 && y < field_1325 && z >= field_1321 && z < field_1324;
    }

    public boolean method_1006(class_243 v) { return method_1008(v.field_1352, v.field_1351, v.field_1350); }  // contains

    /**
     * When from lies inside the box, this slab test clamps tmin at 0 and returns from itself.
     * Minecraft tests only the faces the segment enters, so it gives empty in that case.
     */
    public Optional<class_243> method_992(class_243 from, class_243 to) {  // raycast
        double[] t = {1.0};
        double dx = to.field_1352 - from.field_1352, dy = to.field_1351 - from.field_1351, dz = to.field_1350 - from.field_1350;
        double tmin = 0, tmax = 1;
        double[][] axes = {{from.field_1352, dx, field_1323, field_1320}, {from.field_1351, dy, field_1322, field_1325}, {from.field_1350, dz, field_1321, field_1324}};
        for (double[] a : axes) {
            if (Math.abs(a[1]) < 1.0E-7) {
                if (a[0] < a[2] || a[0] > a[3]) return Optional.empty();
            } else {
                double t1 = (a[2] - a[0]) / a[1], t2 = (a[3] - a[0]) / a[1];
                tmin = Math.max(tmin, Math.min(t1, t2));
                tmax = Math.min(tmax, Math.max(t1, t2));
                if (tmin > tmax) return Optional.empty();
            }
        }
        t[0] = tmin;
        return Optional.of(new class_243(from.field_1352 + dx * t[0], from.field_1351 + dy * t[0], from.field_1350 + dz * t[0]));
    }

    /**
     * This stub compares fields with ==, so 0.0 equals -0.0 and a NaN field never matches.
     * Minecraft compares each field with Double.compare.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof class_238 b && b.field_1323 == field_1323 && b.field_1322 == field_1322 && b.field_1321 == field_1321
                && b.field_1320 == field_1320 && b.field_1325 == field_1325 && b.field_1324 == field_1324;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(field_1323, field_1322, field_1321, field_1320, field_1325, field_1324);
    }

    @Override
    public String toString() {
        return "AABB[" + field_1323 + ", " + field_1322 + ", " + field_1321 + "] -> [" + field_1320 + ", " + field_1325 + ", " + field_1324 + "]";
    }
}
