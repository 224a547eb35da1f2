// Stand-in for Fabric API's StrippableBlockRegistry: the block an axe strips a log or wood into.
package net.fabricmc.fabric.api.registry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2248;

/** Axe stripping results by input block. */
public final class StrippableBlockRegistry {
    private static final Map<class_2248, class_2248> STRIPPED = new LinkedHashMap<>();

    private StrippableBlockRegistry() {}

    /** Makes an axe turn {@code input} into {@code stripped}. */
    public static synchronized void register(class_2248 input, class_2248 stripped) {
        // A later registration of the same input replaces the earlier one.
        STRIPPED.put(input, stripped);
    }

    /** Every registered pair, in registration order. */
    public static synchronized Map<class_2248, class_2248> entries() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(STRIPPED));
    }
}
