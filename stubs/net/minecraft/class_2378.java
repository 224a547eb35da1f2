// Stand-in for Minecraft 1.21.1's Registry (net.minecraft.registry.Registry, intermediary class_2378).
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.Lifecycle;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public interface class_2378<T> extends class_2359<T> {
    class_5321<? extends class_2378<T>> method_30517();  // getKey

    class_2960 method_10221(T value);  // getId

    Optional<class_5321<T>> method_29113(T value);  // getKey

    T method_29107(class_5321<T> key);  // get

    T method_10223(class_2960 id);  // get

    Optional<class_9248> method_56140(class_5321<T> key);  // getEntryInfo

    Lifecycle method_31138();  // getLifecycle

    Set<class_2960> method_10235();  // getIds

    Set<Map.Entry<class_5321<T>, T>> method_29722();  // getEntrySet

    Set<class_5321<T>> method_42021();  // getKeys

    Optional<class_6880.class_6883<T>> method_10240(class_5819 random);  // getRandom

    boolean method_10250(class_2960 id);  // containsId

    boolean method_35842(class_5321<T> key);  // contains

    class_2378<T> method_40276();  // freeze

    class_6880.class_6883<T> method_40269(T value);  // createEntry

    Optional<class_6880.class_6883<T>> method_40265(int rawId);  // getEntry

    Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key);  // getEntry

    Optional<class_6880.class_6883<T>> method_55841(class_2960 id);  // getEntry

    class_6880<T> method_47983(T value);  // getEntry

    Stream<class_6880.class_6883<T>> method_40270();  // streamEntries

    Optional<class_6885.class_6888<T>> method_40266(class_6862<T> tag);  // getEntryList

    class_6885.class_6888<T> method_40260(class_6862<T> tag);  // getOrCreateEntryList

    Stream<Pair<class_6862<T>, class_6885.class_6888<T>>> method_40272();  // streamTagsAndEntries

    Stream<class_6862<T>> method_40273();  // streamTags

    void method_40278();  // clearTags

    void method_40257(Map<class_6862<T>, List<class_6880<T>>> tagEntries);  // populateTags

    class_7225.class_7226<T> method_46771();  // getReadOnlyWrapper

    default Optional<T> method_17966(class_2960 id) { return Optional.ofNullable(method_10223(id)); }  // getOrEmpty

    default Optional<T> method_31189(class_5321<T> key) { return Optional.ofNullable(method_29107(key)); }  // getOrEmpty

    default T method_31140(class_5321<T> key) {  // getOrThrow
        T value = method_29107(key);
        if (value == null) throw new IllegalStateException("Missing key in " + method_30517() + ": " + key);
        return value;
    }

    default class_6880.class_6883<T> method_40290(class_5321<T> key) {  // entryOf
        return method_40264(key).orElseThrow(() -> new IllegalStateException("Missing key in " + method_30517() + ": " + key));
    }

    default Stream<T> method_10220() { return StreamSupport.stream(spliterator(), false); }  // stream

    default class_2359<class_6880<T>> method_40295() {  // getIndexedEntries
        class_2378<T> self = this;
        return new class_2359<>() {
            @Override
            public int method_10206(class_6880<T> entry) { return self.method_10206(entry.comp_349()); }

            @Override
            public class_6880<T> method_10200(int index) { return self.method_40265(index).orElse(null); }

            @Override
            public int method_10204() { return self.method_10204(); }

            @Override
            public java.util.Iterator<class_6880<T>> iterator() { return self.method_40270().map(e -> (class_6880<T>) e).iterator(); }
        };
    }

    /**
     * Encoding a value that has no id throws IllegalStateException in this stub, whereas
     * Minecraft's codec returns an error DataResult.
     */
    default Codec<T> method_39673() {  // getCodec
        return class_2960.field_25139.comapFlatMap(id -> {
            T value = method_10223(id);
            return value != null ? com.mojang.serialization.DataResult.success(value)
                    : com.mojang.serialization.DataResult.error(() -> "Unknown registry key in " + method_30517() + ": " + id);
        }, value -> {
            class_2960 id = method_10221(value);
            if (id == null) throw new IllegalStateException("Unknown registry element in " + method_30517() + ": " + value);
            return id;
        });
    }

    /**
     * Encoding an entry that has no registry key throws IllegalStateException in this stub,
     * whereas Minecraft's entry codec reports it as an error DataResult.
     */
    default Codec<class_6880<T>> method_40294() {  // getEntryCodec
        return class_2960.field_25139.comapFlatMap(id -> {
            Optional<class_6880.class_6883<T>> entry = method_55841(id);
            return entry.isPresent() ? com.mojang.serialization.DataResult.success((class_6880<T>) entry.get())
                    : com.mojang.serialization.DataResult.error(() -> "Unknown registry key in " + method_30517() + ": " + id);
        }, entry -> entry.method_40230().map(class_5321::method_29177)
                .orElseThrow(() -> new IllegalStateException("Unregistered entry in " + method_30517() + ": " + entry)));
    }

    static <T> T method_10226(class_2378<? super T> registry, String id, T entry) {  // register
        return method_10230(registry, class_2960.method_60654(id), entry);
    }

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {  // register
        return method_39197(registry, class_5321.method_29179(registry.method_30517(), id), entry);
    }

    @SuppressWarnings("unchecked")
    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {  // register
        ((class_2385<V>) registry).method_10272(key, (V) entry, class_9248.field_49136);
        return entry;
    }

    @SuppressWarnings("unchecked")
    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_5321<T> key, T entry) {  // registerReference
        return ((class_2385<T>) registry).method_10272(key, entry, class_9248.field_49136);
    }

    static <T> class_6880.class_6883<T> method_47984(class_2378<T> registry, class_2960 id, T entry) {  // registerReference
        return method_47985(registry, class_5321.method_29179(registry.method_30517(), id), entry);
    }
}
