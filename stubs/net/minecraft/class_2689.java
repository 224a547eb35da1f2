// Stand-in for Minecraft 1.21.1's StateManager (net.minecraft.state.StateManager, intermediary class_2689).
package net.minecraft;

import com.google.common.collect.ImmutableList;
import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Builds and holds every state of an owner: one per combination of its properties' values. */
public class class_2689<O, S extends class_2688<O, S>> {
    private final O owner;
    private final Map<String, class_2769<?>> properties;
    private final ImmutableList<S> states;

    /**
     * defaultStateGetter is ignored here, while Minecraft uses it to build the owner's state codec
     * from the properties.
     */
    protected class_2689(Function<O, S> defaultStateGetter, O owner, class_2691<O, S> factory, Map<String, class_2769<?>> propertiesMap) {
        this.owner = owner;
        List<class_2769<?>> order = new ArrayList<>(propertiesMap.values());
        order.sort(Comparator.comparing(class_2769::method_11899));
        Map<String, class_2769<?>> props = new LinkedHashMap<>();
        for (class_2769<?> p : order) props.put(p.method_11899(), p);
        this.properties = java.util.Collections.unmodifiableMap(props);

        List<List<Comparable<?>>> combos = new ArrayList<>();
        combos.add(List.of());
        for (class_2769<?> p : order) {
            List<List<Comparable<?>>> next = new ArrayList<>();
            for (List<Comparable<?>> c : combos) {
                for (Comparable<?> v : p.method_11898()) {
                    List<Comparable<?>> n = new ArrayList<>(c);
                    n.add(v);
                    next.add(n);
                }
            }
            combos = next;
        }
        Map<List<Comparable<?>>, S> table = new HashMap<>();
        ImmutableList.Builder<S> all = ImmutableList.builder();
        for (List<Comparable<?>> combo : combos) {
            Reference2ObjectArrayMap<class_2769<?>, Comparable<?>> entries = new Reference2ObjectArrayMap<>();
            for (int i = 0; i < order.size(); i++) entries.put(order.get(i), combo.get(i));
            // Each state gets a null codec, where Minecraft passes the map codec built from the
            // properties.
            S state = factory.create(owner, entries, null);
            state.order = order;
            state.table = table;
            table.put(List.copyOf(combo), state);
            all.add(state);
        }
        this.states = all.build();
    }

    public ImmutableList<S> method_11662() { return states; }  // getStates

    public S method_11664() { return states.get(0); }  // getDefaultState

    public O method_11660() { return owner; }  // getOwner

    public Collection<class_2769<?>> method_11659() { return properties.values(); }  // getProperties

    public class_2769<?> method_11663(String name) { return properties.get(name); }  // getProperty

    @Override
    public String toString() { return "StateManager{owner=" + owner + ", properties=" + properties.keySet() + "}"; }

    /** Collects the properties of an owner before its states are built. */
    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final Map<String, class_2769<?>> namedProperties = new LinkedHashMap<>();

        public class_2690(O owner) { this.owner = owner; }

        /**
         * Only duplicate names are rejected here, while Minecraft's builder also throws for a
         * property with fewer than two values or with a name or value name outside its allowed
         * pattern.
         */
        public class_2690<O, S> method_11667(class_2769<?>... properties) {  // add
            for (class_2769<?> p : properties) {
                if (namedProperties.containsKey(p.method_11899())) {
                    throw new IllegalArgumentException(owner + " has duplicate property: " + p.method_11899());
                }
                namedProperties.put(p.method_11899(), p);
            }
            return this;
        }

        public class_2689<O, S> method_11668(Function<O, S> defaultStateGetter, class_2691<O, S> factory) {  // build
            return new class_2689<>(defaultStateGetter, owner, factory, namedProperties);
        }
    }

    /** Creates one state object. */
    public interface class_2691<O, S> {
        S create(O owner, Reference2ObjectArrayMap<class_2769<?>, Comparable<?>> entries, com.mojang.serialization.MapCodec<S> codec);
    }
}
