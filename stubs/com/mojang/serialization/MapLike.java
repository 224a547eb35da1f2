// Replacement for DataFixerUpper's MapLike: a small working version of the members this mod calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.stream.Stream;

/** A read-only view of a serialized map, as map codecs read their fields from it. */
public interface MapLike<T> {
    /** The value under {@code key}, or null when there is none. */
    T get(T key);

    /** The value under the string key {@code key}, or null when there is none. */
    T get(String key);

    Stream<Pair<T, T>> entries();

    /** A view of {@code map}, whose keys are values of {@code ops}. */
    static <T> MapLike<T> forMap(Map<T, T> map, DynamicOps<T> ops) {
        return new MapLike<>() {
            @Override
            public T get(T key) {
                return map.get(key);
            }

            @Override
            public T get(String key) {
                return map.get(ops.createString(key));
            }

            @Override
            public Stream<Pair<T, T>> entries() {
                return map.entrySet().stream().map(entry -> Pair.of(entry.getKey(), entry.getValue()));
            }

            @Override
            public String toString() {
                return "MapLike[" + map + "]";
            }
        };
    }
}
