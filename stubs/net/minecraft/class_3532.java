// Stand-in for Minecraft 1.21.1's MathHelper (net.minecraft.util.math.MathHelper, intermediary class_3532).
package net.minecraft;

public class class_3532 {
    public static final float field_15724 = (float) Math.PI;  // PI
    public static final float field_29845 = (float) (Math.PI / 2);  // HALF_PI
    public static final float field_29847 = (float) (Math.PI / 180);  // RADIANS_PER_DEGREE
    public static final float field_29848 = (float) (180 / Math.PI);  // DEGREES_PER_RADIAN

    /**
     * Uses exact Math.sin here, while Minecraft reads a 65536-entry sine table, so results can
     * differ slightly.
     */
    public static float method_15374(float v) { return (float) Math.sin(v); }  // sin
    /**
     * Uses exact Math.cos here, while Minecraft uses the same sine table shifted, so results can
     * differ slightly.
     */
    public static float method_15362(float v) { return (float) Math.cos(v); }  // cos
    public static float method_15355(float v) { return (float) Math.sqrt(v); }  // sqrt
    public static int method_15375(float v) { return (int) Math.floor(v); }  // floor
    public static int method_15357(double v) { return (int) Math.floor(v); }  // floor
    public static int method_15386(float v) { return (int) Math.ceil(v); }  // ceil
    public static int method_15384(double v) { return (int) Math.ceil(v); }  // ceil
    public static float method_15379(float v) { return Math.abs(v); }  // abs
    public static int method_15382(int v) { return Math.abs(v); }  // abs
    public static int method_15340(int v, int min, int max) { return Math.min(Math.max(v, min), max); }  // clamp
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }  // clamp
    public static double method_15350(double v, double min, double max) { return v < min ? min : Math.min(v, max); }  // clamp
    /**
     * Uses exact Math.atan2 here, while Minecraft computes a fast table-based approximation.
     */
    public static double method_15349(double y, double x) { return Math.atan2(y, x); }  // atan2
    public static int method_17822(double v) { return v == 0 ? 0 : (v > 0 ? 1 : -1); }  // sign
    public static boolean method_20390(double a, double b) { return Math.abs(b - a) < 1.0E-5F; }  // approximatelyEquals
    public static float method_27285(float v) { return v * v; }  // square
    public static double method_33723(double v) { return v * v; }  // square
    public static double method_33825(double x, double y, double z) { return Math.sqrt(x * x + y * y + z * z); }  // magnitude
    public static double method_41189(double a, double b) { return a * a + b * b; }  // squaredHypot
    public static int method_38788(int a, int b) { return -Math.floorDiv(-a, b); }  // ceilDiv

    public static float method_15393(float degrees) {  // wrapDegrees
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    public static double method_15338(double degrees) {  // wrapDegrees
        double d = degrees % 360.0;
        if (d >= 180.0) d -= 360.0;
        if (d < -180.0) d += 360.0;
        return d;
    }

    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }  // lerp
    public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }  // lerp

    public static float method_17821(float delta, float start, float end) {  // lerpAngleDegrees
        return start + delta * method_15393(end - start);
    }

    public static float method_37166(float delta, float start, float end) {  // clampedLerp
        if (delta < 0.0F) return start;
        return delta > 1.0F ? end : method_16439(delta, start, end);
    }

    public static float method_37960(float value, float start, float end) { return (value - start) / (end - start); }  // getLerpProgress

    public static float method_15344(class_5819 random, float min, float max) {  // nextFloat
        return min >= max ? min : random.method_43057() * (max - min) + min;
    }

    public static int method_15395(class_5819 random, int min, int max) {  // nextInt
        return min >= max ? min : random.method_43048(max - min + 1) + min;
    }

    public static float method_32750(class_5819 random, float min, float max) {  // nextBetween
        return random.method_43057() * (max - min) + min;
    }

    public static int method_32751(class_5819 random, int min, int max) {  // nextBetween
        return random.method_43048(max - min + 1) + min;
    }

    public static int method_59515(org.apache.commons.lang3.math.Fraction fraction, int multiplier) {  // multiplyFraction
        return fraction.getNumerator() * multiplier / fraction.getDenominator();
    }
}
