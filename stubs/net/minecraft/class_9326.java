// Stand-in for Minecraft 1.21.1's ComponentChanges (net.minecraft.component.ComponentChanges, intermediary class_9326).
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;
import it.unimi.dsi.fastutil.objects.Reference2ObjectMap;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/** Changes to a component map: a type set to a value (present) or removed (empty). */
public final class class_9326 {
    public static final class_9326 field_49588 = new class_9326(new Reference2ObjectArrayMap<>());  // EMPTY
    /** Written as a map from component id to value; a removed component as "!id" to an empty map. */
    public static final Codec<class_9326> field_49589 = new Codec<>() {  // CODEC
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> DataResult<T> encode(class_9326 input, DynamicOps<T> ops, T prefix) {
            Map<T, T> out = new LinkedHashMap<>();
            for (Map.Entry<class_9331<?>, Optional<?>> e : input.changedComponents.entrySet()) {
                class_2960 id = types().method_10221(e.getKey());
                if (id == null) return DataResult.error(() -> "Unregistered component type " + e.getKey());
                // A removal is written as "!id" even when the type's method_57876 gives null,
                // unlike Minecraft, which leaves out every change to a type it does not serialize,
                // removals included.
                if (e.getValue().isEmpty()) {
                    out.put(ops.createString("!" + id), ops.emptyMap());
                    continue;
                }
                Codec codec = e.getKey().method_57876();
                if (codec == null) continue;
                DataResult<T> value = codec.encodeStart(ops, e.getValue().get());
                if (value.isError()) return value;
                out.put(ops.createString(id.toString()), value.getOrThrow());
            }
            return ops.mergeToMap(prefix, MapLike.forMap(out, ops));
        }

        @Override
        public <T> DataResult<Pair<class_9326, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getMapValues(input).flatMap(entries -> {
                Reference2ObjectMap<class_9331<?>, Optional<?>> changes = new Reference2ObjectArrayMap<>();
                for (Pair<T, T> entry : (Iterable<Pair<T, T>>) entries::iterator) {
                    DataResult<String> key = ops.getStringValue(entry.getFirst());
                    if (key.isError()) return DataResult.error(() -> "Component key is not a string");
                    String name = key.getOrThrow();
                    boolean removed = name.startsWith("!");
                    class_2960 id = class_2960.method_12829(removed ? name.substring(1) : name);
                    class_9331<?> type = id == null ? null : types().method_10223(id);
                    if (type == null) return DataResult.error(() -> "No component with type: '" + name + "'");
                    // A removal is accepted before any codec check, so a type with no codec can be
                    // removed here, unlike Minecraft, which rejects any key that names a
                    // non-persistent type, with or without the "!".
                    if (removed) {
                        changes.put(type, Optional.empty());
                        continue;
                    }
                    Codec<?> codec = type.method_57876();
                    if (codec == null) return DataResult.error(() -> "Component " + name + " is not persistent");
                    DataResult<?> value = codec.parse(ops, entry.getSecond());
                    if (value.isError()) return DataResult.error(() -> "Component " + name + ": " + value.error().get().message());
                    changes.put(type, Optional.of(value.getOrThrow()));
                }
                return DataResult.success(Pair.of(changes.isEmpty() ? field_49588 : new class_9326(changes), ops.empty()));
            });
        }
    };

    /** Sent as the count of set and of removed types, then each set type's raw id and value, then each removed id. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final class_9139<class_9129, class_9326> field_49590 = class_9139.method_56437(  // PACKET_CODEC
            (buf, changes) -> {
                List<Map.Entry<class_9331<?>, Optional<?>>> set = new ArrayList<>();
                List<class_9331<?>> removed = new ArrayList<>();
                // A set type whose method_58912 is null is left out and not counted here, unlike
                // Minecraft, which gives every component type a packet codec and so sends every
                // set change.
                for (Map.Entry<class_9331<?>, Optional<?>> e : changes.changedComponents.entrySet()) {
                    if (e.getValue().isEmpty()) removed.add(e.getKey());
                    else if (e.getKey().method_58912() != null) set.add(e);
                }
                buf.method_10804(set.size());
                buf.method_10804(removed.size());
                for (Map.Entry<class_9331<?>, Optional<?>> e : set) {
                    buf.method_10804(types().method_10206(e.getKey()));
                    ((class_9139) e.getKey().method_58912()).encode(buf, e.getValue().get());
                }
                for (class_9331<?> type : removed) buf.method_10804(types().method_10206(type));
            },
            buf -> {
                int setCount = buf.method_10816();
                int removedCount = buf.method_10816();
                if (setCount + removedCount == 0) return field_49588;
                Reference2ObjectMap<class_9331<?>, Optional<?>> changes = new Reference2ObjectArrayMap<>();
                for (int i = 0; i < setCount; i++) {
                    class_9331<?> type = types().method_10200(buf.method_10816());
                    changes.put(type, Optional.of(((class_9139) type.method_58912()).decode(buf)));
                }
                for (int i = 0; i < removedCount; i++) changes.put(types().method_10200(buf.method_10816()), Optional.empty());
                return new class_9326(changes);
            });

    @SuppressWarnings("unchecked")
    private static class_2378<class_9331<?>> types() {
        return (class_2378<class_9331<?>>) class_7923.field_41167.method_10223(class_7924.field_49659.method_29177());
    }

    final Reference2ObjectMap<class_9331<?>, Optional<?>> changedComponents;

    public class_9326(Reference2ObjectMap<class_9331<?>, Optional<?>> changedComponents) {
        this.changedComponents = changedComponents;
    }

    /** The change for the type: null when untouched, empty when removed. */
    @SuppressWarnings("unchecked")
    public <T> Optional<? extends T> method_57845(class_9331<? extends T> type) {  // get
        return (Optional<? extends T>) changedComponents.get(type);
    }

    public boolean method_57848() { return changedComponents.isEmpty(); }  // isEmpty

    public static class_9326.class_9327 method_57841() { return new class_9327(); }  // builder

    /** Collects changes: types set to values and types removed. */
    public static class class_9327 {
        private final Reference2ObjectMap<class_9331<?>, Optional<?>> changes = new Reference2ObjectArrayMap<>();

        class_9327() {}

        public <T> class_9326.class_9327 method_57854(class_9331<T> type, T value) {  // add
            changes.put(type, Optional.of(value));
            return this;
        }

        public class_9326.class_9327 method_57853(class_9331<?> type) {  // remove
            changes.put(type, Optional.empty());
            return this;
        }

        public class_9326 method_57852() {  // build
            return changes.isEmpty() ? field_49588 : new class_9326(new Reference2ObjectArrayMap<>(changes));
        }
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_9326 c && c.changedComponents.equals(changedComponents); }

    @Override
    public int hashCode() { return changedComponents.hashCode(); }

    /**
     * The stub prints the raw map with its Optional values, unlike Minecraft, which writes each
     * change as type=>value and each removal as !type inside braces.
     */
    @Override
    public String toString() { return changedComponents.toString(); }
}
