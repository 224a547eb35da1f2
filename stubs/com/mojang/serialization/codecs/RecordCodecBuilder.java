// Replacement for DataFixerUpper's RecordCodecBuilder: a small working version of the members this mod calls.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

/**
 * Builds the codec of a record {@code O} from its fields:
 * {@code RecordCodecBuilder.create(instance -> instance.group(a.fieldOf("a").forGetter(R::a), ...).apply(instance, R::new))}.
 *
 * <p>A builder holds the fields it reads (each a map codec and the getter that writes it back
 * from an {@code O}) and how the values read make an {@code F}.
 */
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final List<Field<O, ?>> fields;
    /** Makes the value from the fields' values, given in the order of {@link #fields}. */
    private final Function<List<Object>, F> build;

    private RecordCodecBuilder(List<Field<O, ?>> fields, Function<List<Object>, F> build) {
        this.fields = fields;
        this.build = build;
    }

    /** One field: read with {@code codec}, written from the record through {@code getter}. */
    private record Field<O, V>(Function<O, V> getter, MapCodec<V> codec) {
        <T> RecordBuilder<T> encode(O record, DynamicOps<T> ops, RecordBuilder<T> builder) {
            return codec.encode(getter.apply(record), ops, builder);
        }
    }

    /** The family of record codec builders for records {@code O}. */
    public static final class Mu<O> implements K1 {
        private Mu() {
        }
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(List.of(new Field<>(getter, codec)), values -> cast(values.get(0)));
    }

    /** A builder that reads and writes nothing and always gives {@code value}. */
    public static <O, F> RecordCodecBuilder<O, F> point(F value) {
        return new RecordCodecBuilder<>(List.of(), values -> value);
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> record = unbox(builder.apply(new Instance<>()));
        return new MapCodec<>() {
            @Override
            public <T> Stream<T> keys(DynamicOps<T> ops) {
                return record.fields.stream().flatMap(field -> field.codec().keys(ops));
            }

            @Override
            public <T> DataResult<O> decode(DynamicOps<T> ops, MapLike<T> input) {
                List<Object> values = new ArrayList<>();
                List<String> errors = new ArrayList<>();
                for (Field<O, ?> field : record.fields) {
                    DataResult<?> result = field.codec().decode(ops, input);
                    if (result.isSuccess()) {
                        values.add(result.getOrThrow());
                    } else {
                        errors.add(result.error().orElseThrow().message());
                    }
                }
                // Any failed field leaves no value at all in this stub, unlike DataFixerUpper,
                // where fields that fail with a partial value still build a partial record
                // alongside the joined errors.
                if (!errors.isEmpty()) {
                    return DataResult.error(() -> String.join("; ", errors));
                }
                return DataResult.success(record.build.apply(values));
            }

            @Override
            public <T> RecordBuilder<T> encode(O input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                RecordBuilder<T> builder = prefix;
                for (Field<O, ?> field : record.fields) {
                    builder = field.encode(input, ops, builder);
                }
                return builder;
            }

            @Override
            public String toString() {
                return "RecordCodec" + record.fields.stream().map(field -> field.codec().toString()).toList();
            }
        };
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return mapCodec(builder).codec();
    }

    /**
     * Private in this stub, unlike DataFixerUpper, where unbox is public.
     */
    private static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> app) {
        // RecordCodecBuilder is the only kind of App<Mu<O>, F>.
        return (RecordCodecBuilder<O, F>) app;
    }

    @SuppressWarnings("unchecked")
    private static <F> F cast(Object value) {
        return (F) value;
    }

    /** What the builder function receives: groups fields and combines them. */
    public static final class Instance<O> implements Applicative<Mu<O>> {
        private Instance() {
        }

        @Override
        public <A> App<Mu<O>, A> point(A value) {
            return RecordCodecBuilder.point(value);
        }

        /** Reads all parts' fields in order; their values make the parts' values, which {@code combiner} joins. */
        @Override
        public <R> App<Mu<O>, R> lift(List<? extends App<Mu<O>, ?>> parts, Function<List<Object>, R> combiner) {
            List<RecordCodecBuilder<O, ?>> builders = new ArrayList<>();
            List<Field<O, ?>> fields = new ArrayList<>();
            for (App<Mu<O>, ?> part : parts) {
                RecordCodecBuilder<O, ?> builder = unbox(part);
                builders.add(builder);
                fields.addAll(builder.fields);
            }
            return new RecordCodecBuilder<>(List.copyOf(fields), values -> {
                List<Object> partValues = new ArrayList<>();
                int start = 0;
                for (RecordCodecBuilder<O, ?> builder : builders) {
                    int end = start + builder.fields.size();
                    partValues.add(builder.build.apply(values.subList(start, end)));
                    start = end;
                }
                return combiner.apply(partValues);
            });
        }

        public <T1> Products.P1<Mu<O>, T1> group(App<Mu<O>, T1> t1) {
            return new Products.P1<>(t1);
        }

        public <T1, T2> Products.P2<Mu<O>, T1, T2> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2) {
            return new Products.P2<>(t1, t2);
        }

        public <T1, T2, T3> Products.P3<Mu<O>, T1, T2, T3> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3) {
            return new Products.P3<>(t1, t2, t3);
        }

        public <T1, T2, T3, T4> Products.P4<Mu<O>, T1, T2, T3, T4> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3, App<Mu<O>, T4> t4) {
            return new Products.P4<>(t1, t2, t3, t4);
        }

        public <T1, T2, T3, T4, T5> Products.P5<Mu<O>, T1, T2, T3, T4, T5> group(
                App<Mu<O>, T1> t1,
                App<Mu<O>, T2> t2,
                App<Mu<O>, T3> t3,
                App<Mu<O>, T4> t4,
                App<Mu<O>, T5> t5) {
            return new Products.P5<>(t1, t2, t3, t4, t5);
        }

        public <T1, T2, T3, T4, T5, T6> Products.P6<Mu<O>, T1, T2, T3, T4, T5, T6> group(
                App<Mu<O>, T1> t1,
                App<Mu<O>, T2> t2,
                App<Mu<O>, T3> t3,
                App<Mu<O>, T4> t4,
                App<Mu<O>, T5> t5,
                App<Mu<O>, T6> t6) {
            return new Products.P6<>(t1, t2, t3, t4, t5, t6);
        }

        public <T1, T2, T3, T4, T5, T6, T7> Products.P7<Mu<O>, T1, T2, T3, T4, T5, T6, T7> group(
                App<Mu<O>, T1> t1,
                App<Mu<O>, T2> t2,
                App<Mu<O>, T3> t3,
                App<Mu<O>, T4> t4,
                App<Mu<O>, T5> t5,
                App<Mu<O>, T6> t6,
                App<Mu<O>, T7> t7) {
            return new Products.P7<>(t1, t2, t3, t4, t5, t6, t7);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8> Products.P8<Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8> group(
                App<Mu<O>, T1> t1,
                App<Mu<O>, T2> t2,
                App<Mu<O>, T3> t3,
                App<Mu<O>, T4> t4,
                App<Mu<O>, T5> t5,
                App<Mu<O>, T6> t6,
                App<Mu<O>, T7> t7,
                App<Mu<O>, T8> t8) {
            return new Products.P8<>(t1, t2, t3, t4, t5, t6, t7, t8);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9> Products.P9<Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9> group(
                App<Mu<O>, T1> t1,
                App<Mu<O>, T2> t2,
                App<Mu<O>, T3> t3,
                App<Mu<O>, T4> t4,
                App<Mu<O>, T5> t5,
                App<Mu<O>, T6> t6,
                App<Mu<O>, T7> t7,
                App<Mu<O>, T8> t8,
                App<Mu<O>, T9> t9) {
            return new Products.P9<>(t1, t2, t3, t4, t5, t6, t7, t8, t9);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> Products.P10<Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> group(
                App<Mu<O>, T1> t1,
                App<Mu<O>, T2> t2,
                App<Mu<O>, T3> t3,
                App<Mu<O>, T4> t4,
                App<Mu<O>, T5> t5,
                App<Mu<O>, T6> t6,
                App<Mu<O>, T7> t7,
                App<Mu<O>, T8> t8,
                App<Mu<O>, T9> t9,
                App<Mu<O>, T10> t10) {
            return new Products.P10<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> Products.P11<Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> group(
                App<Mu<O>, T1> t1,
                App<Mu<O>, T2> t2,
                App<Mu<O>, T3> t3,
                App<Mu<O>, T4> t4,
                App<Mu<O>, T5> t5,
                App<Mu<O>, T6> t6,
                App<Mu<O>, T7> t7,
                App<Mu<O>, T8> t8,
                App<Mu<O>, T9> t9,
                App<Mu<O>, T10> t10,
                App<Mu<O>, T11> t11) {
            return new Products.P11<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12> Products.P12<Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12> group(
                App<Mu<O>, T1> t1,
                App<Mu<O>, T2> t2,
                App<Mu<O>, T3> t3,
                App<Mu<O>, T4> t4,
                App<Mu<O>, T5> t5,
                App<Mu<O>, T6> t6,
                App<Mu<O>, T7> t7,
                App<Mu<O>, T8> t8,
                App<Mu<O>, T9> t9,
                App<Mu<O>, T10> t10,
                App<Mu<O>, T11> t11,
                App<Mu<O>, T12> t12) {
            return new Products.P12<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13> Products.P13<Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13> group(
                App<Mu<O>, T1> t1,
                App<Mu<O>, T2> t2,
                App<Mu<O>, T3> t3,
                App<Mu<O>, T4> t4,
                App<Mu<O>, T5> t5,
                App<Mu<O>, T6> t6,
                App<Mu<O>, T7> t7,
                App<Mu<O>, T8> t8,
                App<Mu<O>, T9> t9,
                App<Mu<O>, T10> t10,
                App<Mu<O>, T11> t11,
                App<Mu<O>, T12> t12,
                App<Mu<O>, T13> t13) {
            return new Products.P13<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14> Products.P14<Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14> group(
                App<Mu<O>, T1> t1,
                App<Mu<O>, T2> t2,
                App<Mu<O>, T3> t3,
                App<Mu<O>, T4> t4,
                App<Mu<O>, T5> t5,
                App<Mu<O>, T6> t6,
                App<Mu<O>, T7> t7,
                App<Mu<O>, T8> t8,
                App<Mu<O>, T9> t9,
                App<Mu<O>, T10> t10,
                App<Mu<O>, T11> t11,
                App<Mu<O>, T12> t12,
                App<Mu<O>, T13> t13,
                App<Mu<O>, T14> t14) {
            return new Products.P14<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15> Products.P15<Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15> group(
                App<Mu<O>, T1> t1,
                App<Mu<O>, T2> t2,
                App<Mu<O>, T3> t3,
                App<Mu<O>, T4> t4,
                App<Mu<O>, T5> t5,
                App<Mu<O>, T6> t6,
                App<Mu<O>, T7> t7,
                App<Mu<O>, T8> t8,
                App<Mu<O>, T9> t9,
                App<Mu<O>, T10> t10,
                App<Mu<O>, T11> t11,
                App<Mu<O>, T12> t12,
                App<Mu<O>, T13> t13,
                App<Mu<O>, T14> t14,
                App<Mu<O>, T15> t15) {
            return new Products.P15<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> Products.P16<Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> group(
                App<Mu<O>, T1> t1,
                App<Mu<O>, T2> t2,
                App<Mu<O>, T3> t3,
                App<Mu<O>, T4> t4,
                App<Mu<O>, T5> t5,
                App<Mu<O>, T6> t6,
                App<Mu<O>, T7> t7,
                App<Mu<O>, T8> t8,
                App<Mu<O>, T9> t9,
                App<Mu<O>, T10> t10,
                App<Mu<O>, T11> t11,
                App<Mu<O>, T12> t12,
                App<Mu<O>, T13> t13,
                App<Mu<O>, T14> t14,
                App<Mu<O>, T15> t15,
                App<Mu<O>, T16> t16) {
            return new Products.P16<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15, t16);
        }
    }
}
