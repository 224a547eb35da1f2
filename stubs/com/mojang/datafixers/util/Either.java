// Replacement for DataFixerUpper's Either: a small working version of the members this mod calls.
package com.mojang.datafixers.util;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

/** Holds exactly one of two values: a left one or a right one. */
public final class Either<L, R> {
    private final boolean isLeft;
    private final Object value;

    private Either(boolean isLeft, Object value) {
        this.isLeft = isLeft;
        this.value = value;
    }

    public static <L, R> Either<L, R> left(L value) {
        return new Either<>(true, value);
    }

    public static <L, R> Either<L, R> right(R value) {
        return new Either<>(false, value);
    }

    @SuppressWarnings("unchecked")
    public Optional<L> left() {
        return isLeft ? Optional.of((L) value) : Optional.empty();
    }

    @SuppressWarnings("unchecked")
    public Optional<R> right() {
        return isLeft ? Optional.empty() : Optional.of((R) value);
    }

    /** Applies whichever function matches the side that is held. */
    @SuppressWarnings("unchecked")
    public <C> C map(Function<? super L, ? extends C> leftFunction, Function<? super R, ? extends C> rightFunction) {
        return isLeft ? leftFunction.apply((L) value) : rightFunction.apply((R) value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Either<?, ?> either && isLeft == either.isLeft && Objects.equals(value, either.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(isLeft, value);
    }

    @Override
    public String toString() {
        return (isLeft ? "Left[" : "Right[") + value + "]";
    }
}
