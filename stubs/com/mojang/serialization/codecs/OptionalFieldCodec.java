// Replacement for DataFixerUpper's Codec.optionalFieldOf: a small working version of the members this mod calls.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;

import java.util.Optional;
import java.util.stream.Stream;

/**
 * One key of a map that may be missing ({@code Codec.optionalFieldOf}): missing reads as empty,
 * empty writes nothing. A present value that does not read is still an error.
 */
public final class OptionalFieldCodec<A> extends MapCodec<Optional<A>> {
    private final String name;
    private final Codec<A> element;

    public OptionalFieldCodec(String name, Codec<A> element) {
        this.name = name;
        this.element = element;
    }

    @Override
    public <T> Stream<T> keys(DynamicOps<T> ops) {
        return Stream.of(ops.createString(name));
    }

    @Override
    public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input) {
        T value = input.get(name);
        if (value == null) {
            return DataResult.success(Optional.empty());
        }
        return element.parse(ops, value).map(Optional::of).mapError(message -> name + ": " + message);
    }

    @Override
    public <T> RecordBuilder<T> encode(Optional<A> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
        if (input.isEmpty()) {
            return prefix;
        }
        return prefix.add(name, element.encodeStart(ops, input.get()).mapError(message -> name + ": " + message));
    }

    @Override
    public String toString() {
        return "OptionalField[" + name + ": " + element + "]";
    }
}
