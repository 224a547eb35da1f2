// Stand-in for Minecraft 1.21.1's NbtLongArray (net.minecraft.nbt.NbtLongArray, intermediary class_2501).
package net.minecraft;

import java.util.List;

public class class_2501 extends class_2483<class_2503> {
    private long[] value;

    public class_2501(long[] value) {
        this.value = value;
    }

    public class_2501(List<Long> values) {
        this.value = new long[values.size()];
        for (int i = 0; i < values.size(); i++) this.value[i] = values.get(i);
    }

    public class_2501(it.unimi.dsi.fastutil.longs.LongSet values) {
        this.value = values.toLongArray();
    }

    public long[] method_10615() { return value; }

    @Override
    public byte method_10711() { return 12; }

    @Override
    public byte method_10601() { return 4; }

    @Override
    public class_2501 method_10707() { return new class_2501(value.clone()); }

    @Override
    public int size() { return value.length; }

    /**
     * Always builds a new element, where Minecraft hands back a shared cached one for small
     * values.
     */
    @Override
    public class_2503 get(int i) { return new class_2503(value[i]); }

    @Override
    public class_2503 set(int i, class_2503 element) {
        long old = value[i];
        value[i] = element.method_10699();
        return new class_2503(old);
    }

    @Override
    public void add(int i, class_2503 element) {
        long[] next = new long[value.length + 1];
        System.arraycopy(value, 0, next, 0, i);
        next[i] = element.method_10699();
        System.arraycopy(value, i, next, i + 1, value.length - i);
        value = next;
    }

    @Override
    public class_2503 remove(int i) {
        long old = value[i];
        long[] next = new long[value.length - 1];
        System.arraycopy(value, 0, next, 0, i);
        System.arraycopy(value, i + 1, next, i, value.length - i - 1);
        value = next;
        return new class_2503(old);
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_2501 a && java.util.Arrays.equals(a.value, value); }

    @Override
    public int hashCode() { return java.util.Arrays.hashCode(value); }
}
