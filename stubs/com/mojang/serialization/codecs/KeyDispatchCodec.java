// Replacement for DataFixerUpper's Codec.dispatch: a small working version of the members this mod calls.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;

import java.util.function.Function;
import java.util.stream.Stream;

/**
 * {@code Codec.dispatch}: the kind of a value sits under {@code typeKey}; the map codec chosen for
 * that kind reads and writes the value's other keys in the same map.
 */
public final class KeyDispatchCodec<K, V> extends MapCodec<V> {
    private final String typeKey;
    private final Codec<K> keyCodec;
    private final Function<? super V, ? extends K> type;
    private final Function<? super K, ? extends MapCodec<? extends V>> codec;

    public KeyDispatchCodec(String typeKey, Codec<K> keyCodec, Function<? super V, ? extends K> type,
                            Function<? super K, ? extends MapCodec<? extends V>> codec) {
        this.typeKey = typeKey;
        this.keyCodec = keyCodec;
        this.type = type;
        this.codec = codec;
    }

    @Override
    public <T> Stream<T> keys(DynamicOps<T> ops) {
        return Stream.of(ops.createString(typeKey));
    }

    @Override
    public <T> DataResult<V> decode(DynamicOps<T> ops, MapLike<T> input) {
        T rawKind = input.get(typeKey);
        if (rawKind == null) {
            return DataResult.error(() -> "Input does not contain a key [" + typeKey + "]: " + input);
        }
        return keyCodec.parse(ops, rawKind).mapError(message -> typeKey + ": " + message).flatMap(kind -> {
            MapCodec<? extends V> chosen;
            try {
                chosen = codec.apply(kind);
            } catch (RuntimeException e) {
                // A lookup that throws for an unknown kind becomes a read error, not a crash.
                return DataResult.error(() -> "Unknown " + typeKey + " " + kind + ": " + e.getMessage());
            }
            return chosen.decode(ops, input).map(value -> value);
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> RecordBuilder<T> encode(V input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
        K kind = type.apply(input);
        // The codec picked for the value's own kind reads and writes values of that kind.
        MapCodec<V> chosen = (MapCodec<V>) codec.apply(kind);
        prefix.add(typeKey, keyCodec.encodeStart(ops, kind));
        return chosen.encode(input, ops, prefix);
    }

    @Override
    public String toString() {
        return "KeyDispatch[" + typeKey + ": " + keyCodec + "]";
    }
}
