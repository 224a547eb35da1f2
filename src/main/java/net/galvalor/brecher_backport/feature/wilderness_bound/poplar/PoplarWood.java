/*
 * Lazily creates and registers the poplar block set type and the wood type built from it, once per
 * process, using double-checked locking on volatile fields. The accessors throw
 * IllegalStateException until ensureRegistered has run, so it must be called before any block that
 * asks for the wood type is built.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.poplar;

import net.minecraft.class_4719;
import net.minecraft.class_8177;

public final class PoplarWood {
    public static final String NAME = "poplar";

    private static final Object LOCK = new Object();

    private static volatile class_4719 woodType;

    private static volatile class_8177 blockSetType;

    private PoplarWood() {
    }

    public static void ensureRegistered() {
        // Fast path without locking once the wood type is set; woodType is the field tested
        // because it is written last.
        if (woodType != null) {
            return;
        }

        synchronized (LOCK) {
            // Rechecked under the lock so two racing callers register only once.
            if (woodType == null) {
                // The block set type is registered first because the wood type is built from the
                // registered instance, and this order means a non-null woodType implies a set
                // blockSetType.
                blockSetType = class_8177.method_49233(new class_8177(NAME));
                woodType = class_4719.method_24027(new class_4719(NAME, blockSetType));
            }
        }
    }

    public static class_4719 woodType() {
        class_4719 current = woodType;
        if (current == null) {
            throw new IllegalStateException("Poplar WoodType has not been registered");
        }
        return current;
    }

    public static class_8177 blockSetType() {
        class_8177 current = blockSetType;
        if (current == null) {
            throw new IllegalStateException("Poplar BlockSetType has not been registered");
        }
        return current;
    }
}
