// Replacement for DataFixerUpper's Codec.either: a small working version of the members this mod calls.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

/** {@code Codec.either}: reads with the first codec, or with the second if that fails. */
public final class EitherCodec<F, S> implements Codec<Either<F, S>> {
    private final Codec<F> first;
    private final Codec<S> second;

    public EitherCodec(Codec<F> first, Codec<S> second) {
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
        if (firstRead.isSuccess()) {
            return firstRead.map(pair -> pair.mapFirst(Either::left));
        }
        DataResult<Pair<S, T>> secondRead = second.decode(ops, input);
        if (secondRead.isSuccess()) {
            return secondRead.map(pair -> pair.mapFirst(Either::right));
        }
        // Partial results are dropped here, unlike DataFixerUpper, which returns a failed read
        // that still has a partial value before making this combined error.
        return DataResult.error(() -> "Failed to parse either. First: " + firstRead.error().orElseThrow().message()
                + "; Second: " + secondRead.error().orElseThrow().message());
    }

    @Override
    public String toString() {
        return "Either[" + first + " | " + second + "]";
    }
}
