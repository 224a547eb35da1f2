// Stand-in for Minecraft 1.21.1's BlockStateComponent (net.minecraft.component.type.BlockStateComponent, intermediary class_9275).
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Block-state property values carried by a stack, by property name, as their string forms. */
public final class class_9275 {
    public static final class_9275 field_49284 = new class_9275(Map.of());  // DEFAULT

    private final Map<String, String> properties;

    private class_9275(Map<String, String> properties) {
        this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
    }

    /** {@code state} with each stored value its block has a property of the same name for. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_2680 method_57415(class_2680 state) {  // applyToState
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            class_2769 property = state.method_26204().method_9595().method_11663(entry.getKey());
            if (property != null) {
                Comparable value = parse(property, entry.getValue());
                if (value != null) {
                    state = state.method_11657(property, value);
                }
            }
        }
        return state;
    }

    /** The stored value of {@code property}, or null if none is stored or it doesn't parse. */
    public <T extends Comparable<T>> T method_57418(class_2769<T> property) {  // getValue
        String name = properties.get(property.method_11899());
        return name == null ? null : parse(property, name);
    }

    public <T extends Comparable<T>> class_9275 method_57420(class_2769<T> property, T value) {  // with
        Map<String, String> copy = new LinkedHashMap<>(properties);
        copy.put(property.method_11899(), property.valueName(value));
        return new class_9275(copy);
    }

    private static <T extends Comparable<T>> T parse(class_2769<T> property, String name) {
        for (T value : property.method_11898()) {
            if (property.valueName(value).equals(name)) {
                return value;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9275 other && properties.equals(other.properties);
    }

    @Override
    public int hashCode() { return properties.hashCode(); }

    @Override
    public String toString() { return "BlockStateComponent" + properties; }
}
