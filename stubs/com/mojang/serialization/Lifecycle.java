// Replacement for DataFixerUpper's Lifecycle: a small working version of the members this mod calls.
package com.mojang.serialization;

/** How settled a registry or its data is; registries are built with {@link #stable()}. */
public final class Lifecycle {
    private static final Lifecycle STABLE = new Lifecycle("Stable");

    private final String name;

    private Lifecycle(String name) {
        this.name = name;
    }

    public static Lifecycle stable() {
        return STABLE;
    }

    @Override
    public String toString() {
        return name;
    }
}
