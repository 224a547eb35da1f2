// Stand-in for Minecraft 1.21.1's NbtHelper (net.minecraft.nbt.NbtHelper, intermediary class_2512).
package net.minecraft;

import java.util.Map;
import java.util.Optional;

public final class class_2512 {
    private class_2512() {
    }

    /** A position as an int array {x, y, z}. */
    public static class_2520 method_10692(class_2338 pos) {  // fromBlockPos
        return new class_2495(new int[] {pos.method_10263(), pos.method_10264(), pos.method_10260()});
    }

    public static Optional<class_2338> method_10691(class_2487 nbt, String key) {  // toBlockPos
        int[] a = nbt.method_10561(key);
        return a.length == 3 ? Optional.of(new class_2338(a[0], a[1], a[2])) : Optional.empty();
    }

    /** A block state as {Name: "ns:id", Properties: {name: value, ...}}. */
    public static class_2487 method_10686(class_2680 state) {  // fromBlockState
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", class_7923.field_41175.method_10221(state.method_26204()).toString());
        Map<class_2769<?>, Comparable<?>> entries = state.method_11656();
        if (!entries.isEmpty()) {
            class_2487 props = new class_2487();
            for (Map.Entry<class_2769<?>, Comparable<?>> e : entries.entrySet()) {
                Object v = e.getValue();
                props.method_10582(e.getKey().method_11899(), v instanceof class_3542 s ? s.method_15434() : String.valueOf(v).toLowerCase(java.util.Locale.ROOT));
            }
            nbt.method_10566("Properties", props);
        }
        return nbt;
    }

    public static class_2680 method_10681(class_7871<class_2248> blockLookup, class_2487 nbt) {  // toBlockState
        if (!nbt.method_10573("Name", 8)) return class_2246.field_10124.method_9564();
        class_2960 id = class_2960.method_60654(nbt.method_10558("Name"));
        Optional<class_6880.class_6883<class_2248>> block = blockLookup.method_46746(class_5321.method_29179(class_7924.field_41254, id));
        if (block.isEmpty()) return class_2246.field_10124.method_9564();
        class_2680 state = block.get().comp_349().method_9564();
        if (nbt.method_10573("Properties", 10)) {
            class_2487 props = nbt.method_10562("Properties");
            for (String key : props.method_10541()) {
                class_2769<?> p = state.method_26204().method_9595().method_11663(key);
                if (p != null) state = with(state, p, props.method_10558(key));
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String value) {
        for (T v : property.method_11898()) {
            String name = v instanceof class_3542 s ? s.method_15434() : v.toString().toLowerCase(java.util.Locale.ROOT);
            if (name.equals(value)) return state.method_11657(property, v);
        }
        // A value that names none of the property's allowed values leaves the state as it was; the
        // game does the same but also logs a warning.
        return state;
    }
}
