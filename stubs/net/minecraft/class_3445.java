// Stand-in for Minecraft 1.21.1's Stat (net.minecraft.stat.Stat, intermediary class_3445).
package net.minecraft;

/** One statistic: a stat type applied to a value (an item, a block, a custom id, ...). */
public class class_3445<T> {
    private final class_3448 type;
    private final T value;

    public class_3445(class_3448 type, T value) {
        this.type = type;
        this.value = value;
    }

    public class_3448 method_14949() { return this.type; }  // getType
    public T method_14951() { return this.value; }  // getValue
}
