// Stand-in for Minecraft 1.21.1's NbtCompound (net.minecraft.nbt.NbtCompound, intermediary class_2487).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries;

    public class_2487() {
        this(new HashMap<>());
    }

    public class_2487(Map<String, class_2520> entries) {
        this.entries = entries;
    }

    @Override
    public byte method_10711() { return 10; }

    public Set<String> method_10541() { return entries.keySet(); }  // getKeys
    public int method_10546() { return entries.size(); }  // getSize
    public boolean method_33133() { return entries.isEmpty(); }  // isEmpty
    public boolean method_10545(String key) { return entries.containsKey(key); }  // contains
    public class_2520 method_10580(String key) { return entries.get(key); }  // get
    public void method_10551(String key) { entries.remove(key); }  // remove

    public class_2520 method_10566(String key, class_2520 element) {  // put
        if (element == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        return entries.put(key, element);
    }

    public byte method_10540(String key) {  // getType
        class_2520 e = entries.get(key);
        return e == null ? 0 : e.method_10711();
    }

    public boolean method_10573(String key, int type) {  // contains
        int t = method_10540(key);
        if (t == type) return true;
        return type == 99 && (t == 1 || t == 2 || t == 3 || t == 4 || t == 5 || t == 6);
    }

    private class_2514 number(String key) {
        return method_10573(key, 99) ? (class_2514) entries.get(key) : null;
    }

    public void method_10567(String key, byte value) { entries.put(key, class_2481.method_23233(value)); }  // putByte
    public void method_10575(String key, short value) { entries.put(key, class_2516.method_23254(value)); }  // putShort
    public void method_10569(String key, int value) { entries.put(key, class_2497.method_23247(value)); }  // putInt
    public void method_10544(String key, long value) { entries.put(key, class_2503.method_23251(value)); }  // putLong
    public void method_10548(String key, float value) { entries.put(key, class_2494.method_23244(value)); }  // putFloat
    public void method_10549(String key, double value) { entries.put(key, class_2489.method_23241(value)); }  // putDouble
    public void method_10556(String key, boolean value) { entries.put(key, class_2481.method_23234(value)); }  // putBoolean
    public void method_10582(String key, String value) { entries.put(key, class_2519.method_23256(value)); }  // putString
    public void method_10570(String key, byte[] value) { entries.put(key, new class_2479(value)); }  // putByteArray
    public void method_10539(String key, int[] value) { entries.put(key, new class_2495(value)); }  // putIntArray
    public void method_25927(String key, UUID value) { entries.put(key, new class_2495(class_4844.method_26275(value))); }  // putUuid

    public byte method_10571(String key) { class_2514 n = number(key); return n == null ? 0 : n.method_10698(); }  // getByte
    public short method_10568(String key) { class_2514 n = number(key); return n == null ? 0 : n.method_10696(); }  // getShort
    public int method_10550(String key) { class_2514 n = number(key); return n == null ? 0 : n.method_10701(); }  // getInt
    public long method_10537(String key) { class_2514 n = number(key); return n == null ? 0L : n.method_10699(); }  // getLong
    public float method_10583(String key) { class_2514 n = number(key); return n == null ? 0.0F : n.method_10700(); }  // getFloat
    public double method_10574(String key) { class_2514 n = number(key); return n == null ? 0.0 : n.method_10697(); }  // getDouble
    public boolean method_10577(String key) { return method_10571(key) != 0; }  // getBoolean

    public String method_10558(String key) {  // getString
        return method_10573(key, 8) ? entries.get(key).method_10714() : "";
    }

    public byte[] method_10547(String key) {  // getByteArray
        return method_10573(key, 7) ? ((class_2479) entries.get(key)).method_10521() : new byte[0];
    }

    public int[] method_10561(String key) {  // getIntArray
        return method_10573(key, 11) ? ((class_2495) entries.get(key)).method_10588() : new int[0];
    }

    public long[] method_10565(String key) {  // getLongArray
        return method_10573(key, 12) ? ((class_2501) entries.get(key)).method_10615() : new long[0];
    }

    public class_2487 method_10562(String key) {  // getCompound
        return method_10573(key, 10) ? (class_2487) entries.get(key) : new class_2487();
    }

    public class_2499 method_10554(String key, int type) {  // getList
        if (method_10540(key) == 9) {
            class_2499 list = (class_2499) entries.get(key);
            if (list.isEmpty() || list.method_10601() == type) return list;
        }
        return new class_2499();
    }

    public boolean method_25928(String key) {  // containsUuid
        class_2520 e = entries.get(key);
        return e instanceof class_2495 a && a.method_10588().length == 4;
    }

    public UUID method_25926(String key) {  // getUuid
        // Minecraft throws IllegalArgumentException unless the entry is an int array of length
        // four. This stub checks neither and hands the array straight on, which is empty when the
        // key is absent.
        return class_4844.method_26276(method_10561(key));
    }

    public class_2487 method_10553() {  // copy
        Map<String, class_2520> copy = new HashMap<>();
        entries.forEach((k, v) -> copy.put(k, v.method_10707()));
        return new class_2487(copy);
    }

    @Override
    public class_2487 method_10707() { return method_10553(); }

    public class_2487 method_10543(class_2487 source) {  // copyFrom
        for (String key : source.entries.keySet()) {
            class_2520 e = source.entries.get(key);
            if (e.method_10711() == 10 && method_10573(key, 10)) {
                method_10562(key).method_10543((class_2487) e);
            } else {
                method_10566(key, e.method_10707());
            }
        }
        return this;
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }

    @Override
    public int hashCode() { return entries.hashCode(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (String key : new java.util.TreeSet<>(entries.keySet())) {
            if (!first) sb.append(',');
            first = false;
            sb.append(key.matches("[A-Za-z0-9._+-]+") ? key : class_2519.method_10706(key)).append(':').append(entries.get(key));
        }
        return sb.append('}').toString();
    }
}
