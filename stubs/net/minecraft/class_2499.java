// Stand-in for Minecraft 1.21.1's NbtList (net.minecraft.nbt.NbtList, intermediary class_2499).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2499 extends class_2483<class_2520> {
    private final List<class_2520> value;
    private byte type;

    public class_2499() {
        this(new ArrayList<>(), (byte) 0);
    }

    public class_2499(List<class_2520> list, byte type) {
        this.value = list;
        this.type = type;
    }

    private boolean canAdd(class_2520 element) {
        if (element.method_10711() == 0) return false;
        if (type == 0) {
            type = element.method_10711();
            return true;
        }
        return type == element.method_10711();
    }

    @Override
    public byte method_10711() { return 9; }

    @Override
    public byte method_10601() { return type; }

    public class_2499 method_10612() {  // copy
        List<class_2520> copy = new ArrayList<>();
        // Each element is copied here, while Minecraft reuses elements whose type is immutable.
        for (class_2520 e : value) copy.add(e.method_10707());
        return new class_2499(copy, type);
    }

    @Override
    public class_2499 method_10707() { return method_10612(); }

    @Override
    public int size() { return value.size(); }

    @Override
    public class_2520 get(int i) { return value.get(i); }

    @Override
    public class_2520 set(int i, class_2520 element) {
        class_2520 old = value.get(i);
        if (!canAdd(element)) throw new UnsupportedOperationException("Trying to add tag of type " + element.method_10711() + " to list of " + type);
        value.set(i, element);
        return old;
    }

    @Override
    public void add(int i, class_2520 element) {
        if (!canAdd(element)) throw new UnsupportedOperationException("Trying to add tag of type " + element.method_10711() + " to list of " + type);
        value.add(i, element);
    }

    @Override
    public class_2520 remove(int i) {
        class_2520 old = value.remove(i);
        if (value.isEmpty()) type = 0;
        return old;
    }

    @Override
    public void clear() {
        value.clear();
        type = 0;
    }

    public class_2487 method_10602(int i) {  // getCompound
        return i >= 0 && i < value.size() && value.get(i) instanceof class_2487 c ? c : new class_2487();
    }

    public class_2499 method_10603(int i) {  // getList
        return i >= 0 && i < value.size() && value.get(i) instanceof class_2499 l ? l : new class_2499();
    }

    public int method_10600(int i) {  // getInt
        return i >= 0 && i < value.size() && value.get(i) instanceof class_2497 n ? n.method_10701() : 0;
    }

    public float method_10604(int i) {  // getFloat
        return i >= 0 && i < value.size() && value.get(i) instanceof class_2494 n ? n.method_10700() : 0.0F;
    }

    public double method_10611(int i) {  // getDouble
        return i >= 0 && i < value.size() && value.get(i) instanceof class_2489 n ? n.method_10697() : 0.0;
    }

    public String method_10608(int i) {  // getString
        if (i < 0 || i >= value.size()) return "";
        class_2520 e = value.get(i);
        return e.method_10711() == 8 ? e.method_10714() : e.toString();
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_2499 l && l.value.equals(value); }

    @Override
    public int hashCode() { return value.hashCode(); }
}
