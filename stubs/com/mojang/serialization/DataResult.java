// Replacement for DataFixerUpper's DataResult: a small working version of the members this mod calls.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/**
 * The outcome of encoding or decoding: either a value, or an error message that may carry a
 * partial value (the best the codec could make of its input).
 */
public final class DataResult<R> {
    private final R value;
    private final boolean hasValue;
    /** Null when the result is a success. */
    private final Supplier<String> message;

    private DataResult(R value, boolean hasValue, Supplier<String> message) {
        this.value = value;
        this.hasValue = hasValue;
        this.message = message;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, true, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, false, message);
    }

    public static <R> DataResult<R> error(Supplier<String> message, R partialValue) {
        return new DataResult<>(partialValue, true, message);
    }

    public boolean isSuccess() {
        return message == null;
    }

    public boolean isError() {
        return message != null;
    }

    /** The value of a success; empty for an error. */
    public Optional<R> result() {
        return isSuccess() ? Optional.ofNullable(value) : Optional.empty();
    }

    /** The value of a success, or the partial value of an error. */
    public Optional<R> resultOrPartial() {
        return hasValue ? Optional.ofNullable(value) : Optional.empty();
    }

    /** Like {@link #resultOrPartial()}, first handing an error's message to {@code onError}. */
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (isError()) {
            onError.accept(message.get());
        }
        return resultOrPartial();
    }

    /** The error, if this is one. */
    public Optional<Error<R>> error() {
        return isError() ? Optional.of(new Error<>(message, hasValue ? Optional.ofNullable(value) : Optional.empty()))
                : Optional.empty();
    }

    public R getOrThrow() {
        return getOrThrow(IllegalStateException::new);
    }

    /** The value of a success; for an error, throws what {@code exception} makes of its message. */
    public <E extends Throwable> R getOrThrow(Function<String, E> exception) throws E {
        if (isError()) {
            throw exception.apply(message.get());
        }
        return value;
    }

    public <R2> DataResult<R2> map(Function<? super R, ? extends R2> function) {
        return hasValue ? new DataResult<>(function.apply(value), true, message) : new DataResult<>(null, false, message);
    }

    /**
     * Chains a step that may fail. An error with a partial value still runs the step on it, and
     * keeps both messages.
     */
    public <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> function) {
        if (!hasValue) {
            return new DataResult<>(null, false, message);
        }
        DataResult<R2> next = function.apply(value);
        if (isSuccess()) {
            return next;
        }
        return new DataResult<>(next.value, next.hasValue, join(message, next.message));
    }

    public DataResult<R> mapError(UnaryOperator<String> function) {
        return isSuccess() ? this : new DataResult<>(value, hasValue, () -> function.apply(message.get()));
    }

    public DataResult<R> ifSuccess(Consumer<? super R> action) {
        if (isSuccess()) {
            action.accept(value);
        }
        return this;
    }

    /** Joins two error messages; either may be null (no error). */
    static Supplier<String> join(Supplier<String> first, Supplier<String> second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        return () -> first.get() + "; " + second.get();
    }

    @Override
    public String toString() {
        return isSuccess() ? "DataResult.Success[" + value + "]"
                : "DataResult.Error['" + message.get() + "'" + (hasValue ? ": " + value : "") + "]";
    }

    /** A failed result: its message and any partial value. */
    public record Error<R>(Supplier<String> messageSupplier, Optional<R> partialValue) {
        public String message() {
            return messageSupplier.get();
        }
    }
}
