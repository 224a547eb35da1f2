// Stand-in for Fabric API's FuelRegistry: how long items burn in a furnace.
package net.fabricmc.fabric.api.registry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1935;

/** Burn times of items, in ticks. */
public final class FuelRegistry {
    public static final FuelRegistry INSTANCE = new FuelRegistry();

    private final Map<class_1792, Integer> burnTimes = new LinkedHashMap<>();

    private FuelRegistry() {}

    /** Sets how many ticks {@code item} burns. */
    public synchronized void add(class_1935 item, Integer cookTime) {
        burnTimes.put(item.method_8389(), cookTime);
    }

    /** The burn time of {@code item}, or null if none was set. */
    public synchronized Integer get(class_1935 item) {
        return burnTimes.get(item.method_8389());
    }

    /** Every item's burn time, in registration order. */
    public synchronized Map<class_1792, Integer> entries() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(burnTimes));
    }
}
