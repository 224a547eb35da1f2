// Replacement for DataFixerUpper's Dynamic: a small working version of the members this mod calls.
package com.mojang.serialization;

import java.util.Objects;

/** A serialized value paired with its ops, so that it can be read without knowing the format. */
public final class Dynamic<T> extends DynamicLike<T> {
    private final T value;

    public Dynamic(DynamicOps<T> ops) {
        this(ops, ops.empty());
    }

    public Dynamic(DynamicOps<T> ops, T value) {
        super(ops);
        this.value = value == null ? ops.empty() : value;
    }

    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Dynamic<?> dynamic && ops == dynamic.ops && Objects.equals(value, dynamic.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ops, value);
    }

    @Override
    public String toString() {
        return "Dynamic[" + value + "]";
    }
}
