// Replacement for DataFixerUpper's Codec: a small working version of the members this mod calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.EitherCodec;
import com.mojang.serialization.codecs.FieldCodec;
import com.mojang.serialization.codecs.KeyDispatchCodec;
import com.mojang.serialization.codecs.ListCodec;
import com.mojang.serialization.codecs.OptionalFieldCodec;
import com.mojang.serialization.codecs.PrimitiveCodec;
import com.mojang.serialization.codecs.RecursiveCodec;
import com.mojang.serialization.codecs.UnboundedMapCodec;
import com.mojang.serialization.codecs.XorCodec;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

/**
 * Writes values of type {@code A} into any format that has a {@link DynamicOps}, and reads them
 * back. An implementation writes {@link #encode} and {@link #decode}; everything else builds
 * new codecs on top of those two.
 */
public interface Codec<A> {
    PrimitiveCodec<Boolean> BOOL = PrimitiveCodec.of("Bool", DynamicOps::getBooleanValue, DynamicOps::createBoolean);
    PrimitiveCodec<Byte> BYTE = PrimitiveCodec.number("Byte", Number::byteValue, DynamicOps::createByte);
    PrimitiveCodec<Short> SHORT = PrimitiveCodec.number("Short", Number::shortValue, DynamicOps::createShort);
    PrimitiveCodec<Integer> INT = PrimitiveCodec.number("Int", Number::intValue, DynamicOps::createInt);
    PrimitiveCodec<Long> LONG = PrimitiveCodec.number("Long", Number::longValue, DynamicOps::createLong);
    PrimitiveCodec<Float> FLOAT = PrimitiveCodec.number("Float", Number::floatValue, DynamicOps::createFloat);
    PrimitiveCodec<Double> DOUBLE = PrimitiveCodec.number("Double", Number::doubleValue, DynamicOps::createDouble);
    PrimitiveCodec<String> STRING = PrimitiveCodec.of("String", DynamicOps::getStringValue, DynamicOps::createString);

    /** Writes {@code input} onto {@code prefix} (usually {@code ops.empty()}). */
    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    /** Reads a value from {@code input}; the pair's second half is what was left unread. */
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return encode(input, ops, ops.empty());
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops, input).map(Pair::getFirst);
    }

    default <T> DataResult<A> parse(Dynamic<T> input) {
        return parse(input.getOps(), input.getValue());
    }

    /** A map codec reading and writing this value under the required key {@code name}. */
    default MapCodec<A> fieldOf(String name) {
        return new FieldCodec<>(name, this);
    }

    /** Like {@link #fieldOf}, but a missing key reads as empty and empty writes nothing. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new OptionalFieldCodec<>(name, this);
    }

    /**
     * Like {@link #fieldOf}, but a missing key reads as {@code defaultValue}, and a value equal to
     * it is left out when writing.
     */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(
                value -> value.orElse(defaultValue),
                value -> Objects.equals(value, defaultValue) ? Optional.empty() : Optional.of(value));
    }

    default Codec<List<A>> listOf() {
        return new ListCodec<>(this);
    }

    /** Converts both ways with functions that cannot fail. */
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    /** Converts with a reading function that may fail and a writing function that cannot. */
    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to,
                                      Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    /** Converts both ways with functions that may fail. */
    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                  Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
                return from.apply(input).<A>map(a -> a).flatMap(a -> self.encode(a, ops, prefix));
            }

            @Override
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return self.decode(ops, input)
                        .flatMap(pair -> to.apply(pair.getFirst()).<Pair<S, T>>map(s -> Pair.of(s, pair.getSecond())));
            }

            @Override
            public String toString() {
                return self + "[xmapped]";
            }
        };
    }

    /** Checks every value read and written with {@code checker}. */
    default Codec<A> validate(Function<? super A, ? extends DataResult<A>> checker) {
        return flatXmap(checker, checker);
    }

    /**
     * A codec for values of several kinds: this codec reads and writes the kind under
     * {@code typeKey}, and the map codec that {@code codec} picks for the kind reads and writes
     * the other keys of the same map.
     */
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type,
                                  Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return dispatchMap(typeKey, type, codec).codec();
    }

    /** {@link #dispatch} as a map codec, to be inlined into a bigger map. */
    default <E> MapCodec<E> dispatchMap(String typeKey, Function<? super E, ? extends A> type,
                                        Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return new KeyDispatchCodec<>(typeKey, this, type, codec);
    }

    static Codec<Integer> intRange(int min, int max) {
        return INT.validate(value -> checkRange(value, min, max));
    }

    static Codec<Float> floatRange(float min, float max) {
        return FLOAT.validate(value -> checkRange(value, min, max));
    }

    static Codec<Double> doubleRange(double min, double max) {
        return DOUBLE.validate(value -> checkRange(value, min, max));
    }

    private static <N extends Number & Comparable<N>> DataResult<N> checkRange(N value, N min, N max) {
        return value.compareTo(min) >= 0 && value.compareTo(max) <= 0
                ? DataResult.success(value)
                : DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]", value);
    }

    /** Reads with {@code first}, or with {@code second} if that fails; writes with the held side. */
    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return new EitherCodec<>(first, second);
    }

    /** Like {@link #either}, but reading fails when both codecs can read the input. */
    static <F, S> Codec<Either<F, S>> xor(Codec<F> first, Codec<S> second) {
        return new XorCodec<>(first, second);
    }

    /** Reads with {@code primary}, or else with {@code alternative}; always writes with {@code primary}. */
    static <T> Codec<T> withAlternative(Codec<T> primary, Codec<? extends T> alternative) {
        return withAlternative(primary, alternative, value -> value);
    }

    /** Like {@link #withAlternative(Codec, Codec)}, turning what the alternative reads into a {@code T}. */
    static <T, U> Codec<T> withAlternative(Codec<T> primary, Codec<U> alternative, Function<U, T> converter) {
        return either(primary, alternative).xmap(either -> either.map(value -> value, converter), value -> Either.left(value));
    }

    /** A codec that may contain itself: {@code wrapped} receives the codec it is building. */
    static <A> Codec<A> recursive(String name, Function<Codec<A>, Codec<A>> wrapped) {
        return new RecursiveCodec<>(name, wrapped);
    }

    /** A map with keys of any codec whose values write as strings, such as identifiers. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return new UnboundedMapCodec<>(keyCodec, elementCodec);
    }
}
