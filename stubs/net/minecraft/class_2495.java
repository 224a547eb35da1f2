// Stand-in for Minecraft 1.21.1's NbtIntArray (net.minecraft.nbt.NbtIntArray, intermediary class_2495).
package net.minecraft;

import java.util.List;

public class class_2495 extends class_2483<class_2497> {
    private int[] value;

    public class_2495(int[] value) {
        this.value = value;
    }

    public class_2495(List<Integer> values) {
        this.value = new int[values.size()];
        for (int i = 0; i < values.size(); i++) this.value[i] = values.get(i);
    }

    public int[] method_10588() { return value; }

    @Override
    public byte method_10711() { return 11; }

    @Override
    public byte method_10601() { return 3; }

    @Override
    public class_2495 method_10707() { return new class_2495(value.clone()); }

    @Override
    public int size() { return value.length; }

    @Override
    public class_2497 get(int i) { return new class_2497(value[i]); }

    @Override
    public class_2497 set(int i, class_2497 element) {
        int old = value[i];
        value[i] = element.method_10701();
        return new class_2497(old);
    }

    @Override
    public void add(int i, class_2497 element) {
        int[] next = new int[value.length + 1];
        System.arraycopy(value, 0, next, 0, i);
        next[i] = element.method_10701();
        System.arraycopy(value, i, next, i + 1, value.length - i);
        value = next;
    }

    @Override
    public class_2497 remove(int i) {
        int old = value[i];
        int[] next = new int[value.length - 1];
        System.arraycopy(value, 0, next, 0, i);
        System.arraycopy(value, i + 1, next, i, value.length - i - 1);
        value = next;
        return new class_2497(old);
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_2495 a && java.util.Arrays.equals(a.value, value); }

    @Override
    public int hashCode() { return java.util.Arrays.hashCode(value); }
}
