// Replacement for DataFixerUpper's Codec.unboundedMap: a small working version of the members this mod calls.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** {@code Codec.unboundedMap}: a map of any keys, each key written as a map key of the format. */
public final class UnboundedMapCodec<K, V> implements Codec<Map<K, V>> {
    private final Codec<K> keyCodec;
    private final Codec<V> elementCodec;

    public UnboundedMapCodec(Codec<K> keyCodec, Codec<V> elementCodec) {
        this.keyCodec = keyCodec;
        this.elementCodec = elementCodec;
    }

    @Override
    public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
        Map<T, T> written = new LinkedHashMap<>();
        List<String> errors = new ArrayList<>();
        input.forEach((key, value) -> {
            DataResult<T> keyResult = keyCodec.encodeStart(ops, key);
            DataResult<T> valueResult = elementCodec.encodeStart(ops, value);
            if (keyResult.isSuccess() && valueResult.isSuccess()) {
                written.put(keyResult.getOrThrow(), valueResult.getOrThrow());
            }
            keyResult.error().ifPresent(error -> errors.add("key " + key + ": " + error.message()));
            valueResult.error().ifPresent(error -> errors.add("value of " + key + ": " + error.message()));
        });
        DataResult<T> merged = ops.mergeToMap(prefix, MapLike.forMap(written, ops));
        return errors.isEmpty() ? merged : merged.flatMap(map -> DataResult.error(() -> String.join("; ", errors), map));
    }

    @Override
    public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
        return ops.getMapValues(input).flatMap(entries -> {
            Map<K, V> read = new LinkedHashMap<>();
            List<String> errors = new ArrayList<>();
            entries.forEach(entry -> {
                DataResult<K> key = keyCodec.parse(ops, entry.getFirst());
                DataResult<V> value = elementCodec.parse(ops, entry.getSecond());
                // A key read twice overwrites the earlier value here with no error, whereas
                // DataFixerUpper keeps the first value and reports a duplicate entry.
                if (key.isSuccess() && value.isSuccess()) {
                    read.put(key.getOrThrow(), value.getOrThrow());
                }
                key.error().ifPresent(error -> errors.add("key " + entry.getFirst() + ": " + error.message()));
                value.error().ifPresent(error -> errors.add("value of " + entry.getFirst() + ": " + error.message()));
            });
            // The remainder is ops.empty() in this stub, whereas DataFixerUpper's unboundedMap
            // returns the whole input as the remainder.
            Pair<Map<K, V>, T> pair = Pair.of(Collections.unmodifiableMap(read), ops.empty());
            return errors.isEmpty() ? DataResult.success(pair) : DataResult.error(() -> String.join("; ", errors), pair);
        });
    }

    @Override
    public String toString() {
        return "UnboundedMap[" + keyCodec + " -> " + elementCodec + "]";
    }
}
