/*
 * Holds a level for the current thread while an action runs, so code deep inside that action, such
 * as CopyPropertiesProvider, can read it without having it passed along. Calls may nest: each
 * withLevel call restores whatever level was set before it once the action ends, even if the
 * action throws.
 */
package net.galvalor.brecher_backport.content.worldgen.provider;

import java.util.Objects;
import java.util.function.BooleanSupplier;

import net.minecraft.class_5281;

public final class WorldgenBlockStateProviderContext {
    private static final ThreadLocal<class_5281> LEVEL = new ThreadLocal<>();

    private WorldgenBlockStateProviderContext() {
    }

    public static boolean withLevel(class_5281 level, BooleanSupplier action) {
        Objects.requireNonNull(level, "level");
        Objects.requireNonNull(action, "action");

        class_5281 previous = LEVEL.get();
        LEVEL.set(level);
        try {
            return action.getAsBoolean();
        } finally {
            // If no level was set before, the entry is removed instead of being set to null, so no
            // value stays on the thread after the outermost call returns.
            if (previous == null) {
                LEVEL.remove();
            } else {
                LEVEL.set(previous);
            }
        }
    }

    static class_5281 current() {
        class_5281 level = LEVEL.get();
        // This branch is reached only when no withLevel call is active on this thread.
        if (level == null) {
            LEVEL.remove();
            throw new IllegalStateException("copy_properties state provider used outside configured-feature placement");
        }
        return level;
    }
}
