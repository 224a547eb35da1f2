// Stand-in for Minecraft 1.21.1's RegistryCodecs (net.minecraft.registry.RegistryCodecs, intermediary class_6895).
package net.minecraft;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class class_6895 {
    private class_6895() {
    }

    /** A list of entries of a registry: "#tag", an id, or a list of ids. */
    public static <E> Codec<class_6885<E>> method_40340(class_5321<? extends class_2378<E>> registryRef) {  // entryList
        return entryList(registryRef, null);
    }

    /**
     * The entry lookup a codec reads a registry through: the {@link class_6903} registry ops' own
     * (so data-driven registries are found), else the built-in registry of that key.
     */
    static <E> Optional<class_7871<E>> lookup(DynamicOps<?> ops, class_5321<? extends class_2378<E>> registryRef) {
        if (ops instanceof class_6903<?> registryOps) {
            Optional<class_7871<E>> found = registryOps.<E>method_46634(registryRef);
            if (found.isPresent()) return found;
        }
        class_2378<E> builtIn = builtIn(registryRef);
        return builtIn == null ? Optional.empty() : Optional.of(builtIn.method_46771());
    }

    @SuppressWarnings("unchecked")
    private static <E> class_2378<E> builtIn(class_5321<? extends class_2378<E>> registryRef) {
        return (class_2378<E>) class_7923.field_41167.method_10223(registryRef.method_29177());
    }

    /**
     * One entry of a registry: written as its id when it has a key, read from an id through the
     * registry lookup. With an element codec, an entry without a key is written inline and any
     * non-string input is read inline as a direct entry (the game's registry element codec).
     */
    static <E> Codec<class_6880<E>> entry(class_5321<? extends class_2378<E>> registryRef, Codec<E> inline) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(class_6880<E> input, DynamicOps<T> ops, T prefix) {
                Optional<class_5321<E>> key = input.method_40230();
                if (key.isPresent()) return DataResult.success(ops.createString(key.get().method_29177().toString()));
                if (inline != null) return inline.encode(input.comp_349(), ops, prefix);
                return DataResult.error(() -> "Cannot write an unregistered entry of " + registryRef.method_29177());
            }

            @Override
            public <T> DataResult<Pair<class_6880<E>, T>> decode(DynamicOps<T> ops, T input) {
                DataResult<String> id = ops.getStringValue(input);
                if (id.result().isEmpty() && inline != null) {
                    return inline.decode(ops, input).map(pair -> Pair.of(class_6880.method_40223(pair.getFirst()), pair.getSecond()));
                }
                return id.flatMap(string -> byId(ops, registryRef, string)).map(entry -> Pair.of(entry, ops.empty()));
            }

            @Override
            public String toString() {
                return "RegistryEntry[" + registryRef.method_29177() + "]";
            }
        };
    }

    private static <E> DataResult<class_6880<E>> byId(DynamicOps<?> ops, class_5321<? extends class_2378<E>> registryRef, String string) {
        class_2960 id = class_2960.method_12829(string);
        if (id == null) return DataResult.error(() -> "Not a valid id: " + string);
        Optional<class_7871<E>> lookup = lookup(ops, registryRef);
        if (lookup.isEmpty()) return DataResult.error(() -> "Unknown registry: " + registryRef.method_29177());
        class_5321<E> key = class_5321.method_29179(registryRef, id);
        return lookup.get().method_46746(key).<DataResult<class_6880<E>>>map(DataResult::success)
                .orElseGet(() -> DataResult.error(() -> "Unknown entry " + id + " of " + registryRef.method_29177()));
    }

    /**
     * A list of entries: "#tag" (the tag's entries, through the registry lookup), one entry, or a
     * list of entries, each an id or, with an element codec, inline.
     */
    static <E> Codec<class_6885<E>> entryList(class_5321<? extends class_2378<E>> registryRef, Codec<E> inline) {
        Codec<class_6880<E>> single = entry(registryRef, inline);
        Codec<List<class_6880<E>>> many = single.listOf();
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(class_6885<E> input, DynamicOps<T> ops, T prefix) {
                Optional<class_6862<E>> tag = input.method_45925();
                if (tag.isPresent()) return DataResult.success(ops.createString("#" + tag.get().comp_327()));
                return many.encode(new ArrayList<>(input.method_40239().toList()), ops, prefix);
            }

            @Override
            public <T> DataResult<Pair<class_6885<E>, T>> decode(DynamicOps<T> ops, T input) {
                Optional<String> string = ops.getStringValue(input).result();
                if (string.isPresent() && string.get().startsWith("#")) {
                    class_2960 id = class_2960.method_12829(string.get().substring(1));
                    if (id == null) return DataResult.error(() -> "Not a valid tag id: " + string.get());
                    class_6862<E> tag = class_6862.method_40092(registryRef, id);
                    Optional<class_7871<E>> lookup = lookup(ops, registryRef);
                    if (lookup.isEmpty()) return DataResult.error(() -> "Unknown registry: " + registryRef.method_29177());
                    Optional<class_6885.class_6888<E>> named = lookup.get().method_46733(tag);
                    if (named.isEmpty() && builtIn(registryRef) != null) {
                        // A built-in registry's tags are bound after data loads; the list fills in then.
                        named = Optional.of(builtIn(registryRef).method_40260(tag));
                    }
                    return named.<DataResult<Pair<class_6885<E>, T>>>map(list -> DataResult.success(Pair.of(list, ops.empty())))
                            .orElseGet(() -> DataResult.error(() -> "Missing tag " + id + " of " + registryRef.method_29177()));
                }
                if (ops.getStream(input).result().isPresent()) {
                    return many.decode(ops, input).map(pair -> Pair.of(class_6885.method_40242(pair.getFirst()), pair.getSecond()));
                }
                return single.decode(ops, input).map(pair -> Pair.<class_6885<E>, T>of(class_6885.method_40246(pair.getFirst()), pair.getSecond()));
            }
        };
    }
}
