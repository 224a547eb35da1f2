// Stand-in for Minecraft 1.21.1's UniformFloatProvider (net.minecraft.util.math.floatprovider.UniformFloatProvider, intermediary class_5866).
package net.minecraft;

public class class_5866 extends class_5863 {
    private final float min;
    private final float max;

    public class_5866(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public static class_5866 method_33934(float min, float max) {  // create
        if (max <= min) throw new IllegalArgumentException("Max must exceed min");
        return new class_5866(min, max);
    }

    @Override
    public float method_33920(class_5819 random) { return class_3532.method_32750(random, min, max); }

    @Override
    public float method_33915() { return min; }

    @Override
    public float method_33918() { return max; }

    @Override
    public String toString() { return "[" + min + "-" + max + "]"; }
}
