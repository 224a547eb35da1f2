// Replacement for DataFixerUpper's Codec.fieldOf: a small working version of the members this mod calls.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;

import java.util.stream.Stream;

/** One required key of a map, read and written with an element codec ({@code Codec.fieldOf}). */
public final class FieldCodec<A> extends MapCodec<A> {
    private final String name;
    private final Codec<A> element;

    public FieldCodec(String name, Codec<A> element) {
        this.name = name;
        this.element = element;
    }

    @Override
    public <T> Stream<T> keys(DynamicOps<T> ops) {
        return Stream.of(ops.createString(name));
    }

    @Override
    public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
        T value = input.get(name);
        if (value == null) {
            return DataResult.error(() -> "No key " + name + " in " + input);
        }
        return element.parse(ops, value).mapError(message -> name + ": " + message);
    }

    @Override
    public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
        return prefix.add(name, element.encodeStart(ops, input).mapError(message -> name + ": " + message));
    }

    @Override
    public String toString() {
        return "Field[" + name + ": " + element + "]";
    }
}
