// Stand-in for Minecraft 1.21.1's ConstantFloatProvider (net.minecraft.util.math.floatprovider.ConstantFloatProvider, intermediary class_5862).
package net.minecraft;

public class class_5862 extends class_5863 {
    private final float value;

    public class_5862(float value) {
        this.value = value;
    }

    public static class_5862 method_33908(float value) { return new class_5862(value); }  // create

    @Override
    public float method_33920(class_5819 random) { return value; }

    @Override
    public float method_33915() { return value; }

    /**
     * Gives value plus one, where the public class gives the value itself.
     */
    @Override
    public float method_33918() { return value + 1.0F; }

    @Override
    public String toString() { return Float.toString(value); }
}
