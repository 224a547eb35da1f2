// Replacement for DataFixerUpper's DynamicOps: a small working version of the members this mod calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

/**
 * One serialized format (JSON, NBT, ...) as codecs see it: how to make and read numbers,
 * strings, booleans, lists and maps of type {@code T}.
 *
 * <p>An implementation writes the abstract methods; the defaults are built on them. A format that
 * can do better (cheaper merges, exact number kinds) overrides the defaults too, and an ops that
 * wraps another should forward them.
 */
public interface DynamicOps<T> {
    /** The "no value" of the format, also the prefix that encoding starts from. */
    T empty();

    T createNumeric(Number value);

    T createString(String value);

    T createBoolean(boolean value);

    T createList(Stream<T> values);

    T createMap(Stream<Pair<T, T>> entries);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    /** The elements of a list, or an error when {@code input} is not one. */
    DataResult<Stream<T>> getStream(T input);

    /** The key-value pairs of a map, or an error when {@code input} is not one. */
    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    default T emptyMap() {
        return createMap(Stream.empty());
    }

    default T emptyList() {
        return createList(Stream.empty());
    }

    default T createByte(byte value) {
        return createNumeric(value);
    }

    default T createShort(short value) {
        return createNumeric(value);
    }

    default T createInt(int value) {
        return createNumeric(value);
    }

    default T createLong(long value) {
        return createNumeric(value);
    }

    default T createFloat(float value) {
        return createNumeric(value);
    }

    default T createDouble(double value) {
        return createNumeric(value);
    }

    default T createMap(Map<T, T> map) {
        return createMap(map.entrySet().stream().map(entry -> Pair.of(entry.getKey(), entry.getValue())));
    }

    default DataResult<MapLike<T>> getMap(T input) {
        return getMapValues(input).map(entries -> {
            Map<T, T> map = new LinkedHashMap<>();
            entries.forEach(entry -> map.put(entry.getFirst(), entry.getSecond()));
            return MapLike.forMap(map, this);
        });
    }

    /** The value under {@code key} of the map {@code input}. */
    default DataResult<T> get(T input, String key) {
        return getMap(input).flatMap(map -> {
            T value = map.get(key);
            return value == null ? DataResult.error(() -> "No key " + key + " in " + input) : DataResult.success(value);
        });
    }

    /** {@code input} with {@code key} set to {@code value}; {@code input} itself if it is no map. */
    default T set(T input, String key, T value) {
        return mergeToMap(input, createString(key), value).result().orElse(input);
    }

    /** {@code input} without {@code key}; {@code input} itself if it is no map. */
    default T remove(T input, String key) {
        T removed = createString(key);
        return getMapValues(input)
                .map(entries -> createMap(entries.filter(entry -> !Objects.equals(entry.getFirst(), removed))))
                .result().orElse(input);
    }

    /** A copy of the list {@code list} (or of nothing, if it is empty) with {@code value} appended. */
    default DataResult<T> mergeToList(T list, T value) {
        if (Objects.equals(list, empty())) {
            return DataResult.success(createList(Stream.of(value)));
        }
        return getStream(list).map(values -> createList(Stream.concat(values, Stream.of(value))));
    }

    default DataResult<T> mergeToList(T list, List<T> values) {
        if (Objects.equals(list, empty())) {
            return DataResult.success(createList(values.stream()));
        }
        return getStream(list).map(existing -> createList(Stream.concat(existing, values.stream())));
    }

    /** A copy of the map {@code map} (or of nothing, if it is empty) with {@code key} set to {@code value}. */
    default DataResult<T> mergeToMap(T map, T key, T value) {
        if (Objects.equals(map, empty())) {
            return DataResult.success(createMap(Stream.of(Pair.of(key, value))));
        }
        return getMapValues(map).map(entries -> createMap(Stream.concat(
                entries.filter(entry -> !Objects.equals(entry.getFirst(), key)), Stream.of(Pair.of(key, value)))));
    }

    default DataResult<T> mergeToMap(T map, MapLike<T> values) {
        DataResult<T> merged = DataResult.success(Objects.equals(map, empty()) ? emptyMap() : map);
        for (Pair<T, T> entry : (Iterable<Pair<T, T>>) values.entries()::iterator) {
            merged = merged.flatMap(current -> mergeToMap(current, entry.getFirst(), entry.getSecond()));
        }
        return merged;
    }

    default RecordBuilder<T> mapBuilder() {
        return new RecordBuilder.MapBuilder<>(this);
    }

    /**
     * Rewrites {@code input} in the format of {@code outOps}: maps, lists, strings, numbers and
     * booleans are tried in that order; anything else becomes {@code outOps.empty()}.
     */
    default <U> U convertTo(DynamicOps<U> outOps, T input) {
        DataResult<Stream<Pair<T, T>>> map = getMapValues(input);
        if (map.isSuccess()) {
            return outOps.createMap(map.getOrThrow()
                    .map(entry -> Pair.of(convertTo(outOps, entry.getFirst()), convertTo(outOps, entry.getSecond()))));
        }
        DataResult<Stream<T>> list = getStream(input);
        if (list.isSuccess()) {
            List<U> converted = new ArrayList<>();
            list.getOrThrow().forEach(element -> converted.add(convertTo(outOps, element)));
            return outOps.createList(converted.stream());
        }
        DataResult<String> string = getStringValue(input);
        if (string.isSuccess()) {
            return outOps.createString(string.getOrThrow());
        }
        DataResult<Number> number = getNumberValue(input);
        if (number.isSuccess()) {
            return outOps.createNumeric(number.getOrThrow());
        }
        DataResult<Boolean> bool = getBooleanValue(input);
        if (bool.isSuccess()) {
            return outOps.createBoolean(bool.getOrThrow());
        }
        return outOps.empty();
    }
}
