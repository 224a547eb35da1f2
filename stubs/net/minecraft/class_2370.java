// Stand-in for Minecraft 1.21.1's SimpleRegistry (net.minecraft.registry.SimpleRegistry, intermediary class_2370).
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Lifecycle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** A registry that keeps its entries in insertion order, by id, key, value and raw id. */
public class class_2370<T> implements class_2385<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final List<class_6880.class_6883<T>> rawIdToEntry = new ArrayList<>();
    private final Map<T, Integer> entryToRawId = new IdentityHashMap<>();
    private final Map<class_2960, class_6880.class_6883<T>> idToEntry = new HashMap<>();
    private final Map<class_5321<T>, class_6880.class_6883<T>> keyToEntry = new HashMap<>();
    private final Map<T, class_6880.class_6883<T>> valueToEntry = new IdentityHashMap<>();
    /** Holders made for values before they are registered (createEntry); register takes them over. */
    private final Map<T, class_6880.class_6883<T>> intrusiveValueToEntry = new IdentityHashMap<>();
    private final Map<class_5321<T>, class_9248> keyToEntryInfo = new IdentityHashMap<>();
    private final Map<class_6862<T>, class_6885.class_6888<T>> tagToEntryList = new LinkedHashMap<>();
    private final Lifecycle lifecycle;
    private boolean frozen;
    private final class_7225.class_7226<T> wrapper;

    public class_2370(class_5321<? extends class_2378<T>> key, Lifecycle lifecycle) {
        this(key, lifecycle, false);
    }

    /**
     * The intrusive flag is ignored, so every registry here can hand out intrusive holders;
     * Minecraft allows them only when it is true and refuses createEntry otherwise.
     */
    public class_2370(class_5321<? extends class_2378<T>> key, Lifecycle lifecycle, boolean intrusive) {
        this.key = key;
        this.lifecycle = lifecycle;
        class_2370<T> self = this;
        this.wrapper = new class_7225.class_7226<>() {
            @Override
            public class_5321<? extends class_2378<? extends T>> method_46765() { return self.key; }

            @Override
            public Stream<class_6880.class_6883<T>> method_42017() { return self.method_40270(); }

            @Override
            public Stream<class_6885.class_6888<T>> method_42020() { return self.tagToEntryList.values().stream(); }

            @Override
            public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> k) { return self.method_40264(k); }

            @Override
            public Optional<class_6885.class_6888<T>> method_46733(class_6862<T> tag) { return self.method_40266(tag); }

            @Override
            public boolean method_46745(class_7876<T> other) { return other == this || other == self; }
        };
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() { return key; }

    @Override
    public String toString() { return "Registry[" + key + " (" + lifecycle + ")]"; }

    @Override
    public class_6880.class_6883<T> method_10272(class_5321<T> entryKey, T value, class_9248 info) {
        if (frozen) throw new IllegalStateException("Registry is already frozen (trying to add key " + entryKey + ")");
        Objects.requireNonNull(entryKey);
        Objects.requireNonNull(value);
        if (idToEntry.containsKey(entryKey.method_29177())) throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry");
        if (valueToEntry.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry");
        // Falls back to a stored or new holder when no intrusive one exists; in Minecraft, an
        // intrusive registry instead fails when a value never got a holder through createEntry.
        class_6880.class_6883<T> reference = intrusiveValueToEntry.remove(value);
        if (reference == null) {
            reference = keyToEntry.get(entryKey);
        }
        if (reference == null) {
            reference = class_6880.class_6883.method_40234(wrapper, entryKey);
        }
        reference.method_45917(entryKey);
        reference.method_45918(value);
        // As the loaders' item callbacks do: a block item becomes its block's item when registered.
        if (value instanceof class_1747 blockItem && key.equals(class_7924.field_41197)) blockItem.method_7713(class_1792.field_8003, blockItem);
        keyToEntry.put(entryKey, reference);
        idToEntry.put(entryKey.method_29177(), reference);
        valueToEntry.put(value, reference);
        entryToRawId.put(value, rawIdToEntry.size());
        rawIdToEntry.add(reference);
        keyToEntryInfo.put(entryKey, info);
        return reference;
    }

    @Override
    public boolean method_35863() { return keyToEntry.isEmpty(); }

    @Override
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> ref = valueToEntry.get(value);
        return ref == null ? null : ref.method_40237().method_29177();
    }

    @Override
    public Optional<class_5321<T>> method_29113(T value) {
        return Optional.ofNullable(valueToEntry.get(value)).map(class_6880.class_6883::method_40237);
    }

    @Override
    public int method_10206(T value) {
        Integer id = entryToRawId.get(value);
        return id == null ? -1 : id;
    }

    @Override
    public T method_29107(class_5321<T> k) {
        class_6880.class_6883<T> ref = keyToEntry.get(k);
        return ref == null || !ref.method_40227() ? null : ref.comp_349();
    }

    @Override
    public T method_10200(int index) {
        return index >= 0 && index < rawIdToEntry.size() ? rawIdToEntry.get(index).comp_349() : null;
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_40265(int rawId) {
        return rawId >= 0 && rawId < rawIdToEntry.size() ? Optional.of(rawIdToEntry.get(rawId)) : Optional.empty();
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_55841(class_2960 id) { return Optional.ofNullable(idToEntry.get(id)); }

    @Override
    public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> k) {
        class_6880.class_6883<T> ref = keyToEntry.get(k);
        return ref != null && ref.method_40227() ? Optional.of(ref) : Optional.empty();
    }

    @Override
    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> ref = valueToEntry.get(value);
        return ref != null ? ref : class_6880.method_40223(value);
    }

    @Override
    public class_6880.class_6883<T> method_40269(T value) {  // createEntry
        class_6880.class_6883<T> ref = valueToEntry.get(value);
        if (ref != null) return ref;
        ref = intrusiveValueToEntry.get(value);
        if (ref != null) return ref;
        if (frozen) throw new IllegalStateException("Registry is already frozen");
        ref = class_6880.class_6883.method_40235(wrapper, value);
        intrusiveValueToEntry.put(value, ref);
        return ref;
    }

    @Override
    public Optional<class_9248> method_56140(class_5321<T> k) { return Optional.ofNullable(keyToEntryInfo.get(k)); }

    /**
     * This stays the constructor's value; Minecraft's registry widens it with each entry's
     * lifecycle, taken from its info as entries are added.
     */
    @Override
    public Lifecycle method_31138() { return lifecycle; }

    @Override
    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> ref = idToEntry.get(id);
        return ref == null ? null : ref.comp_349();
    }

    @Override
    public Iterator<T> iterator() {
        return rawIdToEntry.stream().map(class_6880.class_6883::comp_349).iterator();
    }

    @Override
    public int method_10204() { return rawIdToEntry.size(); }

    @Override
    public Set<class_2960> method_10235() { return Collections.unmodifiableSet(idToEntry.keySet()); }

    @Override
    public Set<class_5321<T>> method_42021() { return Collections.unmodifiableSet(keyToEntry.keySet()); }

    @Override
    public Set<Map.Entry<class_5321<T>, T>> method_29722() {
        Map<class_5321<T>, T> map = new LinkedHashMap<>();
        for (class_6880.class_6883<T> ref : rawIdToEntry) map.put(ref.method_40237(), ref.comp_349());
        return Collections.unmodifiableSet(map.entrySet());
    }

    @Override
    public Stream<class_6880.class_6883<T>> method_40270() { return new ArrayList<>(rawIdToEntry).stream(); }

    @Override
    public Optional<class_6880.class_6883<T>> method_10240(class_5819 random) {
        return rawIdToEntry.isEmpty() ? Optional.empty() : Optional.of(rawIdToEntry.get(random.method_43048(rawIdToEntry.size())));
    }

    @Override
    public boolean method_10250(class_2960 id) { return idToEntry.containsKey(id); }

    @Override
    public boolean method_35842(class_5321<T> k) { return keyToEntry.containsKey(k); }

    /**
     * This only sets the flag; Minecraft's freeze also throws when a key has no bound value or an
     * intrusive holder was never registered, and then stops further intrusive holders.
     */
    @Override
    public class_2378<T> method_40276() {  // freeze
        frozen = true;
        return this;
    }

    @Override
    public Optional<class_6885.class_6888<T>> method_40266(class_6862<T> tag) { return Optional.ofNullable(tagToEntryList.get(tag)); }

    @Override
    public class_6885.class_6888<T> method_40260(class_6862<T> tag) {
        return tagToEntryList.computeIfAbsent(tag, t -> class_6885.method_45924(wrapper, t));
    }

    @Override
    public Stream<Pair<class_6862<T>, class_6885.class_6888<T>>> method_40272() {
        return tagToEntryList.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue()));
    }

    @Override
    public Stream<class_6862<T>> method_40273() { return tagToEntryList.keySet().stream(); }

    @Override
    public void method_40278() {  // clearTags
        tagToEntryList.values().forEach(list -> list.method_40250(List.of()));
        keyToEntry.values().forEach(ref -> ref.method_40233(Set.of()));
    }

    @Override
    public void method_40257(Map<class_6862<T>, List<class_6880<T>>> tagEntries) {  // populateTags
        Map<class_6880.class_6883<T>, List<class_6862<T>>> byEntry = new IdentityHashMap<>();
        keyToEntry.values().forEach(ref -> byEntry.put(ref, new ArrayList<>()));
        tagEntries.forEach((tag, entries) -> {
            for (class_6880<T> entry : entries) {
                if (entry instanceof class_6880.class_6883<T> ref && byEntry.containsKey(ref)) {
                    byEntry.get(ref).add(tag);
                } else {
                    throw new IllegalStateException("Can't create named set " + tag + " containing value " + entry + " from outside registry " + this);
                }
            }
        });
        Set<class_6862<T>> stale = tagToEntryList.keySet().stream().filter(t -> !tagEntries.containsKey(t)).collect(Collectors.toSet());
        stale.forEach(t -> tagToEntryList.get(t).method_40250(List.of()));
        tagEntries.forEach((tag, entries) -> method_40260(tag).method_40250(entries));
        byEntry.forEach(class_6880.class_6883::method_40233);
    }

    @Override
    public class_7225.class_7226<T> method_46771() { return wrapper; }
}
