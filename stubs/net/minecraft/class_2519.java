// Stand-in for Minecraft 1.21.1's NbtString (net.minecraft.nbt.NbtString, intermediary class_2519).
package net.minecraft;

import java.util.Objects;

public class class_2519 implements class_2520 {
    private final String value;

    public class_2519(String value) {
        this.value = Objects.requireNonNull(value, "Null string not allowed");
    }

    /**
     * Always builds a new element, where Minecraft hands back one shared instance for an empty
     * string.
     */
    public static class_2519 method_23256(String value) { return new class_2519(value); }  // of

    /** Quotes a string the way SNBT writes it. */
    public static String method_10706(String value) {  // escape
        StringBuilder sb = new StringBuilder(" ");
        char quote = 0;
        for (char c : value.toCharArray()) {
            if (c == '\\') {
                sb.append('\\');
            } else if (c == '"' || c == '\'') {
                if (quote == 0) quote = c == '"' ? '\'' : '"';
                if (quote == c) sb.append('\\');
            }
            sb.append(c);
        }
        if (quote == 0) quote = '"';
        sb.setCharAt(0, quote);
        sb.append(quote);
        return sb.toString();
    }

    @Override
    public byte method_10711() { return 8; }

    @Override
    public class_2519 method_10707() { return this; }

    @Override
    public String method_10714() { return value; }

    @Override
    public String toString() { return method_10706(value); }

    @Override
    public boolean equals(Object o) { return o instanceof class_2519 s && s.value.equals(value); }

    @Override
    public int hashCode() { return value.hashCode(); }
}
