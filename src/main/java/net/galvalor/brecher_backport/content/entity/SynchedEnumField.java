/*
 * Maps constants of an enum to non-negative integer ids, read and written in a class_2945 through
 * one accessor, and to serialized names written to a class_2487 under a caller-given key. The
 * factory of builds all lookup tables once and validates them, so every later lookup is a plain
 * map read. Every decoding path (get, byId, load, byName) turns an unknown id, a missing tag
 * entry, or a null, blank or unknown name into the single fallback constant instead of throwing.
 * Encoding paths throw for a null or unmapped constant.
 */
package net.galvalor.brecher_backport.content.entity;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.ToIntFunction;

import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2945;
import net.minecraft.class_3542;

public final class SynchedEnumField<E extends Enum<E> & class_3542> {
    private final class_2940<Integer> accessor;
    private final E fallback;
    /**
     * Filled together in of, so each constant has exactly one entry in ids, byId and byName; the
     * constructor only wraps them as unmodifiable views.
     */
    private final Map<E, Integer> ids;
    private final Map<Integer, E> byId;
    private final Map<String, E> byName;

    private SynchedEnumField(class_2940<Integer> accessor, E fallback, Map<E, Integer> ids,
            Map<Integer, E> byId, Map<String, E> byName) {
        this.accessor = accessor;
        this.fallback = fallback;
        this.ids = Collections.unmodifiableMap(ids);
        this.byId = Collections.unmodifiableMap(byId);
        this.byName = Collections.unmodifiableMap(byName);
    }

    /**
     * Walks the constants in declaration order and throws IllegalArgumentException at the first
     * negative id, repeated id, null or blank name, or repeated name. A field is therefore only
     * ever created with complete, one-to-one tables.
     */
    public static <E extends Enum<E> & class_3542> SynchedEnumField<E> of(
            class_2940<Integer> accessor, Class<E> type, ToIntFunction<E> syncId, E fallback) {
        Objects.requireNonNull(accessor, "accessor");
        Objects.requireNonNull(type, "type");
        Objects.requireNonNull(syncId, "syncId");
        Objects.requireNonNull(fallback, "fallback");
        EnumMap<E, Integer> ids = new EnumMap<>(type);
        Map<Integer, E> byId = new LinkedHashMap<>();
        Map<String, E> byName = new LinkedHashMap<>();
        for (E value : type.getEnumConstants()) {
            int id = syncId.applyAsInt(value);
            if (id < 0) {
                throw new IllegalArgumentException(
                        "Enum constant " + value + " has negative sync id " + id);
            }
            // putIfAbsent both inserts and detects the clash: if constants A and B both map to id
            // 3, A stays in byId and B raises an error naming both.
            E previousId = byId.putIfAbsent(id, value);
            if (previousId != null) {
                throw new IllegalArgumentException("Enum constants " + previousId + " and " + value
                        + " share sync id " + id);
            }
            String name = value.method_15434();
            if (name == null || name.isBlank()) {
                throw new IllegalArgumentException(
                        "Enum constant " + value + " has a null or blank serialized name");
            }
            E previousName = byName.putIfAbsent(name, value);
            if (previousName != null) {
                throw new IllegalArgumentException("Enum constants " + previousName + " and " + value
                        + " share serialized name '" + name + "'");
            }
            // Written only after both duplicate checks pass for this constant.
            ids.put(value, id);
        }
        // byId and byName hand out the fallback for unknown input, so it must be one of the mapped
        // constants.
        if (!ids.containsKey(fallback)) {
            throw new IllegalArgumentException(
                    "Fallback " + fallback + " is not a constant of " + type.getName());
        }
        return new SynchedEnumField<>(accessor, fallback, ids, byId, byName);
    }

    /**
     * An id with no constant, for example 99 when only 0 to 2 are mapped, reads back as the
     * fallback rather than failing.
     */
    public E get(class_2945 data) {
        return byId(data.method_12789(accessor));
    }

    /**
     * syncIdOf throws for a null value before anything is written to data.
     */
    public void set(class_2945 data, E value) {
        data.method_12778(accessor, syncIdOf(value));
    }

    /**
     * The id of the fallback, which is also the constant that get produces for any unmapped id.
     */
    public int defaultSyncId() {
        return syncIdOf(fallback);
    }

    public void save(class_2487 tag, String key, E value) {
        tag.method_10582(key, value.method_15434());
    }

    /**
     * The string is read only when method_10573(key, 8) holds; otherwise null reaches byName,
     * which, like a blank or unknown name, yields the fallback.
     */
    public E load(class_2487 tag, String key) {
        return byName(tag.method_10573(key, 8) ? tag.method_10558(key) : null);
    }

    /**
     * A null value throws NullPointerException; a non-null constant missing from ids throws
     * IllegalArgumentException.
     */
    public int syncIdOf(E value) {
        Integer id = ids.get(Objects.requireNonNull(value, "value"));
        if (id == null) {
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }
        return id;
    }

    public E byId(int id) {
        return byId.getOrDefault(id, fallback);
    }

    public E byName(String name) {
        // A null or blank name, for example "  ", gives the fallback without a map lookup; a name
        // that is not blank but unknown also gives the fallback.
        return name == null || name.isBlank() ? fallback : byName.getOrDefault(name, fallback);
    }

    public E fallback() {
        return fallback;
    }
}
