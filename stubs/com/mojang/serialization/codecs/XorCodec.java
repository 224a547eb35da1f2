// Replacement for DataFixerUpper's Codec.xor: a small working version of the members this mod calls.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

/** {@code Codec.xor}: exactly one of the two codecs must read the input. */
public final class XorCodec<F, S> implements Codec<Either<F, S>> {
    private final Codec<F> first;
    private final Codec<S> second;

    public XorCodec(Codec<F> first, Codec<S> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public <T> DataResult<T> encode(Either<F, S> input, DynamicOps<T> ops, T prefix) {
        return input.map(left -> first.encode(left, ops, prefix), right -> second.encode(right, ops, prefix));
    }

    @Override
    public <T> DataResult<Pair<Either<F, S>, T>> decode(DynamicOps<T> ops, T input) {
        DataResult<Pair<F, T>> firstRead = first.decode(ops, input);
        DataResult<Pair<S, T>> secondRead = second.decode(ops, input);
        if (firstRead.isSuccess() && secondRead.isSuccess()) {
            // This error carries no partial value, whereas DataFixerUpper's xor attaches the first
            // alternative's result to it.
            return DataResult.error(() -> "Both alternatives read successfully, can not pick the correct one; first: "
                    + firstRead.getOrThrow().getFirst() + " second: " + secondRead.getOrThrow().getFirst());
        }
        if (firstRead.isSuccess()) {
            return firstRead.map(pair -> pair.mapFirst(Either::left));
        }
        if (secondRead.isSuccess()) {
            return secondRead.map(pair -> pair.mapFirst(Either::right));
        }
        return DataResult.error(() -> "Failed to parse either. First: " + firstRead.error().orElseThrow().message()
                + "; Second: " + secondRead.error().orElseThrow().message());
    }

    @Override
    public String toString() {
        return "Xor[" + first + ", " + second + "]";
    }
}
