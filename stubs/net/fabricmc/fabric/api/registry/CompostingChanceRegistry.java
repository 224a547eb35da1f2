// Stand-in for Fabric API's CompostingChanceRegistry: the chance each item raises a composter's level.
package net.fabricmc.fabric.api.registry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1935;

/** Composting chances of items (0 to 1). */
public final class CompostingChanceRegistry {
    public static final CompostingChanceRegistry INSTANCE = new CompostingChanceRegistry();

    private final Map<class_1792, Float> chances = new LinkedHashMap<>();

    private CompostingChanceRegistry() {}

    /** Sets the chance that composting {@code item} raises the level. */
    public synchronized void add(class_1935 item, Float chance) {
        if (chance < 0.0F || chance > 1.0F) {
            throw new IllegalArgumentException("Composting chance must be between 0 and 1, got " + chance);
        }
        chances.put(item.method_8389(), chance);
    }

    /** The chance of {@code item}, or null if none was set. */
    public synchronized Float get(class_1935 item) {
        return chances.get(item.method_8389());
    }

    /** Every item's chance, in registration order. */
    public synchronized Map<class_1792, Float> entries() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(chances));
    }
}
