// Stand-in for Minecraft 1.21.1's Property (net.minecraft.state.property.Property, intermediary class_2769).
package net.minecraft;

import java.util.Collection;
import java.util.List;

/** A named block-state property with a fixed, ordered set of values. */
public class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;
    private List<T> values = List.of();

    protected class_2769(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    /** Subclasses set their values once, in their constructor. */
    protected void setValues(Collection<T> values) {
        this.values = List.copyOf(values);
    }

    public Collection<T> method_11898() { return values; }  // getValues
    public String method_11899() { return name; }  // getName
    public Class<T> getType() { return type; }

    /** The name a value is written under in a state's string form. */
    public String valueName(T value) {
        return value instanceof class_3542 s ? s.method_15434() : String.valueOf(value);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + name + ", clazz=" + type + ", values=" + values + "}";
    }
}
