/*
 * Holds one process-wide revival callback that another part of the mod installs once; the statue
 * block calls tryRevive, which returns false until a callback is installed.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue;

import java.util.Objects;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

public final class CopperGolemStatueRevival {
    private static volatile Callback callback;

    private CopperGolemStatueRevival() {}

    /**
     * Synchronized so two installers cannot both see null; a null implementation or a second
     * install throws.
     */
    public static synchronized void install(Callback implementation) {
        Objects.requireNonNull(implementation, "implementation");
        if (callback != null) {
            throw new IllegalStateException("Copper golem statue revival callback already installed");
        }
        callback = implementation;
    }

    static boolean tryRevive(
            class_1937 level,
            class_2338 pos,
            class_2680 state,
            @Nullable class_2561 customName
    ) {
        // Reads the volatile field once into a local so the null check and the call use the same
        // instance.
        Callback implementation = callback;
        return implementation != null && implementation.revive(level, pos, state, customName);
    }

    @FunctionalInterface
    public interface Callback {
        boolean revive(
                class_1937 level,
                class_2338 pos,
                class_2680 state,
                @Nullable class_2561 customName
        );
    }
}
