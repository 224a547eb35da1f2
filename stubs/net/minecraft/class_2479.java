// Stand-in for Minecraft 1.21.1's NbtByteArray (net.minecraft.nbt.NbtByteArray, intermediary class_2479).
package net.minecraft;

import java.util.List;

public class class_2479 extends class_2483<class_2481> {
    private byte[] value;

    public class_2479(byte[] value) {
        this.value = value;
    }

    public class_2479(List<Byte> values) {
        this.value = new byte[values.size()];
        for (int i = 0; i < values.size(); i++) this.value[i] = values.get(i);
    }

    public byte[] method_10521() { return value; }

    @Override
    public byte method_10711() { return 7; }

    @Override
    public byte method_10601() { return 1; }

    @Override
    public class_2479 method_10707() { return new class_2479(value.clone()); }

    @Override
    public int size() { return value.length; }

    @Override
    public class_2481 get(int i) { return new class_2481(value[i]); }

    @Override
    public class_2481 set(int i, class_2481 element) {
        byte old = value[i];
        value[i] = element.method_10698();
        return new class_2481(old);
    }

    @Override
    public void add(int i, class_2481 element) {
        byte[] next = new byte[value.length + 1];
        System.arraycopy(value, 0, next, 0, i);
        next[i] = element.method_10698();
        System.arraycopy(value, i, next, i + 1, value.length - i);
        value = next;
    }

    @Override
    public class_2481 remove(int i) {
        byte old = value[i];
        byte[] next = new byte[value.length - 1];
        System.arraycopy(value, 0, next, 0, i);
        System.arraycopy(value, i + 1, next, i, value.length - i - 1);
        value = next;
        return new class_2481(old);
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_2479 a && java.util.Arrays.equals(a.value, value); }

    @Override
    public int hashCode() { return java.util.Arrays.hashCode(value); }
}
