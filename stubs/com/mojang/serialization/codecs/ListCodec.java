// Replacement for DataFixerUpper's Codec.listOf: a small working version of the members this mod calls.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/**
 * A list of elements ({@code Codec.listOf}). Elements that fail are reported together; the
 * partial result holds the ones that read.
 */
public final class ListCodec<E> implements Codec<List<E>> {
    private final Codec<E> element;

    public ListCodec(Codec<E> element) {
        this.element = element;
    }

    @Override
    public <T> DataResult<T> encode(List<E> input, DynamicOps<T> ops, T prefix) {
        List<T> written = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        for (int i = 0; i < input.size(); i++) {
            int index = i;
            DataResult<T> result = element.encodeStart(ops, input.get(i));
            result.resultOrPartial().ifPresent(written::add);
            result.error().ifPresent(error -> errors.add("[" + index + "] " + error.message()));
        }
        DataResult<T> merged = ops.mergeToList(prefix, written);
        return errors.isEmpty() ? merged : merged.flatMap(list -> DataResult.error(joined(errors), list));
    }

    @Override
    public <T> DataResult<Pair<List<E>, T>> decode(DynamicOps<T> ops, T input) {
        return ops.getStream(input).flatMap(stream -> {
            List<E> read = new ArrayList<>();
            List<String> errors = new ArrayList<>();
            for (T value : (Iterable<T>) stream::iterator) {
                int index = read.size() + errors.size();
                DataResult<E> result = element.parse(ops, value);
                if (result.isSuccess()) {
                    read.add(result.getOrThrow());
                } else {
                    errors.add("[" + index + "] " + result.error().orElseThrow().message());
                }
            }
            // The second part is always empty here, unlike DataFixerUpper, whose list codec puts
            // the elements that failed to read there as a list.
            Pair<List<E>, T> pair = Pair.of(Collections.unmodifiableList(read), ops.empty());
            return errors.isEmpty() ? DataResult.success(pair) : DataResult.error(joined(errors), pair);
        });
    }

    private static Supplier<String> joined(List<String> errors) {
        return () -> "List element errors: " + String.join("; ", errors);
    }

    @Override
    public String toString() {
        return "List[" + element + "]";
    }
}
