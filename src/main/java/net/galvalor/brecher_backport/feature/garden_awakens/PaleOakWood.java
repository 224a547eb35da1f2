/*
 * Creates and holds the one pale oak wood type and its block set type, registered on demand and
 * read by the sign blocks. Both fields start null, and the getters throw until ensureRegistered
 * has run. This is why the sign block constructors, which call woodType(), need registration to
 * happen first.
 */
package net.galvalor.brecher_backport.feature.garden_awakens;

import net.minecraft.class_4719;
import net.minecraft.class_8177;

/**
 * Lazily registered wood type and block set shared by the pale oak sign blocks.
 */
public final class PaleOakWood {
    public static final String NAME = "pale_oak";

    private static final Object LOCK = new Object();
    private static volatile class_4719 woodType;
    private static volatile class_8177 blockSetType;

    private PaleOakWood() {
    }

    /** Idempotent registration; must run before the sign blocks are constructed. */
    public static void ensureRegistered() {
        // The unlocked read skips the lock once registered, and the second check inside it stops
        // two threads from registering twice.
        if (woodType == null) {
            synchronized (LOCK) {
                if (woodType == null) {
                    // The block set type is assigned before the wood type, so a thread that sees
                    // woodType set through the volatile read also sees blockSetType.
                    blockSetType = class_8177.method_49233(new class_8177(NAME));
                    woodType = class_4719.method_24027(new class_4719(NAME, blockSetType));
                }
            }
        }
    }

    public static class_4719 woodType() {
        class_4719 current = woodType;
        if (current == null) {
            throw new IllegalStateException("Pale oak WoodType has not been registered");
        }
        return current;
    }

    public static class_8177 blockSetType() {
        class_8177 current = blockSetType;
        if (current == null) {
            throw new IllegalStateException("Pale oak BlockSetType has not been registered");
        }
        return current;
    }

    static void resetForTests() {
        // Clears both under the lock, so the next ensureRegistered call registers fresh instances.
        synchronized (LOCK) {
            woodType = null;
            blockSetType = null;
        }
    }
}
