// Stand-in for Minecraft 1.21.1's State (net.minecraft.state.State, intermediary class_2688).
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** One combination of property values of an owner (a block or a fluid). */
public class class_2688<O, S> {
    protected final O field_24739;  // owner
    private final Reference2ObjectArrayMap<class_2769<?>, Comparable<?>> entries;
    /** All states of the owner, by their values in the manager's property order; set by the state manager. */
    List<class_2769<?>> order = List.of();
    Map<List<Comparable<?>>, S> table = Map.of();

    /**
     * The codec argument is dropped here, unlike Minecraft's State, which keeps it as the codec
     * for its states.
     */
    protected class_2688(O owner, Reference2ObjectArrayMap<class_2769<?>, Comparable<?>> entries, com.mojang.serialization.MapCodec<S> codec) {
        this.field_24739 = owner;
        this.entries = entries;
    }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {  // get
        Comparable<?> value = entries.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + field_24739);
        }
        return property.getType().cast(value);
    }

    public <T extends Comparable<T>> java.util.Optional<T> method_28500(class_2769<T> property) {  // getOrEmpty
        Comparable<?> value = entries.get(property);
        return value == null ? java.util.Optional.empty() : java.util.Optional.of(property.getType().cast(value));
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {  // with
        if (!entries.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + field_24739);
        }
        return lookup(property, value);
    }

    public <T extends Comparable<T>, V extends T> S method_47968(class_2769<T> property, V value) {  // withIfExists
        return entries.containsKey(property) ? lookup(property, value) : self();
    }

    public <T extends Comparable<T>> S method_28493(class_2769<T> property) {  // cycle
        List<T> values = new ArrayList<>(property.method_11898());
        int i = values.indexOf(method_11654(property));
        return lookup(property, values.get((i + 1) % values.size()));
    }

    public boolean method_28498(class_2769<?> property) { return entries.containsKey(property); }  // contains

    public Collection<class_2769<?>> method_28501() { return java.util.Collections.unmodifiableCollection(entries.keySet()); }  // getProperties

    public Map<class_2769<?>, Comparable<?>> method_11656() { return java.util.Collections.unmodifiableMap(entries); }  // getEntries

    @SuppressWarnings("unchecked")
    private S self() { return (S) this; }

    private S lookup(class_2769<?> property, Comparable<?> value) {
        if (!property.method_11898().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + field_24739 + ", it is not an allowed value");
        }
        List<Comparable<?>> key = new ArrayList<>(order.size());
        for (class_2769<?> p : order) key.add(p == property ? value : entries.get(p));
        S state = table.get(key);
        if (state == null) throw new IllegalStateException("No state " + key + " for " + field_24739);
        return state;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public String toString() {
        String base = String.valueOf(field_24739);
        if (entries.isEmpty()) return base;
        return base + "[" + entries.entrySet().stream()
                .map(e -> e.getKey().method_11899() + "=" + ((class_2769) e.getKey()).valueName((Comparable) e.getValue()))
                .collect(Collectors.joining(",")) + "]";
    }
}
