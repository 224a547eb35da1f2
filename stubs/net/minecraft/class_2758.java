// Stand-in for Minecraft 1.21.1's IntProperty (net.minecraft.state.property.IntProperty, intermediary class_2758).
package net.minecraft;

public class class_2758 extends class_2769<java.lang.Integer> {
    public final int min;
    public final int max;

    protected class_2758(String name, int min, int max) {
        super(name, Integer.class);
        if (min < 0 || max <= min) throw new IllegalArgumentException("Bad range for " + name + ": " + min + ".." + max);
        this.min = min;
        this.max = max;
        java.util.List<Integer> values = new java.util.ArrayList<>();
        for (int i = min; i <= max; i++) values.add(i);
        setValues(values);
    }

    public static class_2758 method_11867(String name, int min, int max) { return new class_2758(name, min, max); }  // of
}
