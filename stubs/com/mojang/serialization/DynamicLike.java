// Replacement for DataFixerUpper's DynamicLike: a small working version of the members this mod calls.
package com.mojang.serialization;

/** A serialized value (or the lack of one) together with the ops that can read it. */
public abstract class DynamicLike<T> {
    protected final DynamicOps<T> ops;

    protected DynamicLike(DynamicOps<T> ops) {
        this.ops = ops;
    }

    public DynamicOps<T> getOps() {
        return ops;
    }
}
