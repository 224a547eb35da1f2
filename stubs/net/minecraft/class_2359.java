// Stand-in for Minecraft 1.21.1's IndexedIterable (net.minecraft.util.collection.IndexedIterable, intermediary class_2359).
package net.minecraft;

public interface class_2359<T> extends Iterable<T> {
    int field_34829 = -1;  // ABSENT_RAW_ID

    int method_10206(T value);  // getRawId

    T method_10200(int index);  // get

    int method_10204();  // size

    default T method_39974(int index) {  // getOrThrow
        T value = method_10200(index);
        if (value == null) throw new IllegalArgumentException("No value with id " + index);
        return value;
    }

    default int method_56158(T value) {  // getRawIdOrThrow
        int id = method_10206(value);
        if (id == -1) throw new IllegalArgumentException("Can't find id for '" + value + "' in map " + this);
        return id;
    }
}
