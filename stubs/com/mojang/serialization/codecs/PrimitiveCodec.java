// Replacement for DataFixerUpper's PrimitiveCodec: a small working version of the members this mod calls.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Objects;
import java.util.function.Function;

/** A codec for one plain value (number, string, boolean) that the ops reads and makes directly. */
public interface PrimitiveCodec<A> extends Codec<A> {
    <T> DataResult<A> read(DynamicOps<T> ops, T input);

    <T> T write(DynamicOps<T> ops, A value);

    @Override
    default <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
        return read(ops, input).map(value -> Pair.of(value, ops.empty()));
    }

    /** A plain value can only be written onto nothing: the prefix must be empty. */
    @Override
    default <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
        if (!Objects.equals(prefix, ops.empty())) {
            return DataResult.error(() -> "Cannot write " + input + " onto non-empty prefix " + prefix);
        }
        return DataResult.success(write(ops, input));
    }

    /** Reads a value out of a serialized one; a method reference such as {@code DynamicOps::getStringValue}. */
    interface Reader<A> {
        <T> DataResult<A> read(DynamicOps<T> ops, T input);
    }

    /** Makes a serialized value; a method reference such as {@code DynamicOps::createString}. */
    interface Writer<A> {
        <T> T write(DynamicOps<T> ops, A value);
    }

    static <A> PrimitiveCodec<A> of(String name, Reader<A> reader, Writer<A> writer) {
        return new PrimitiveCodec<>() {
            @Override
            public <T> DataResult<A> read(DynamicOps<T> ops, T input) {
                return reader.read(ops, input);
            }

            @Override
            public <T> T write(DynamicOps<T> ops, A value) {
                return writer.write(ops, value);
            }

            @Override
            public String toString() {
                return name;
            }
        };
    }

    /** A number codec: any number is read and narrowed to {@code N}. */
    static <N extends Number> PrimitiveCodec<N> number(String name, Function<Number, N> narrow, Writer<N> writer) {
        return new PrimitiveCodec<>() {
            @Override
            public <T> DataResult<N> read(DynamicOps<T> ops, T input) {
                return ops.getNumberValue(input).map(narrow);
            }

            @Override
            public <T> T write(DynamicOps<T> ops, N value) {
                return writer.write(ops, value);
            }

            @Override
            public String toString() {
                return name;
            }
        };
    }
}
