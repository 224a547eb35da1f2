// Replacement for DataFixerUpper's RecordBuilder: a small working version of the members this mod calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

/**
 * Collects the fields of one serialized map while map codecs encode into it, together with any
 * errors; {@link #build} merges them into a prefix.
 */
public interface RecordBuilder<T> {
    DynamicOps<T> ops();

    RecordBuilder<T> add(T key, T value);

    RecordBuilder<T> add(T key, DataResult<T> value);

    /** Records the error of {@code result}, if it is one, so that {@link #build} fails. */
    RecordBuilder<T> withErrorsFrom(DataResult<?> result);

    DataResult<T> build(T prefix);

    default RecordBuilder<T> add(String key, T value) {
        return add(ops().createString(key), value);
    }

    default RecordBuilder<T> add(String key, DataResult<T> value) {
        return add(ops().createString(key), value);
    }

    /** The builder {@link DynamicOps#mapBuilder()} hands out: fields kept in order of adding. */
    final class MapBuilder<T> implements RecordBuilder<T> {
        private final DynamicOps<T> ops;
        private final List<Pair<T, T>> entries = new ArrayList<>();
        private Supplier<String> errors;

        public MapBuilder(DynamicOps<T> ops) {
            this.ops = ops;
        }

        @Override
        public DynamicOps<T> ops() {
            return ops;
        }

        @Override
        public RecordBuilder<T> add(T key, T value) {
            entries.add(Pair.of(key, value));
            return this;
        }

        @Override
        public RecordBuilder<T> add(T key, DataResult<T> value) {
            value.resultOrPartial().ifPresent(v -> entries.add(Pair.of(key, v)));
            return withErrorsFrom(value);
        }

        @Override
        public RecordBuilder<T> withErrorsFrom(DataResult<?> result) {
            result.error().ifPresent(error -> errors = DataResult.join(errors, error.messageSupplier()));
            return this;
        }

        @Override
        public DataResult<T> build(T prefix) {
            // An empty prefix means "nothing yet": start from an empty map so that a record
            // without fields still encodes as {}.
            T base = Objects.equals(prefix, ops.empty()) ? ops.emptyMap() : prefix;
            DataResult<T> merged = DataResult.success(base);
            for (Pair<T, T> entry : entries) {
                merged = merged.flatMap(map -> ops.mergeToMap(map, entry.getFirst(), entry.getSecond()));
            }
            return errors == null ? merged : merged.flatMap(map -> DataResult.error(errors, map));
        }
    }
}
