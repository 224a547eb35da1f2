// Stand-in for Fabric API's FlammableBlockRegistry: how readily blocks catch fire and burn, per fire block.
package net.fabricmc.fabric.api.registry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2246;
import net.minecraft.class_2248;

/** Burn and spread chances of blocks, for one fire block. */
public final class FlammableBlockRegistry {
    private static final Map<class_2248, FlammableBlockRegistry> INSTANCES = new LinkedHashMap<>();

    private final Map<class_2248, Entry> entries = new LinkedHashMap<>();

    private FlammableBlockRegistry() {}

    /** The registry of the vanilla fire block. */
    public static FlammableBlockRegistry getDefaultInstance() {
        return getInstance(class_2246.field_10036);
    }

    /** The registry of one fire block, made on first use. */
    public static synchronized FlammableBlockRegistry getInstance(class_2248 fireBlock) {
        return INSTANCES.computeIfAbsent(fireBlock, block -> new FlammableBlockRegistry());
    }

    /** Sets how readily {@code block} catches fire ({@code burn}) and spreads it ({@code spread}). */
    public synchronized void add(class_2248 block, int burn, int spread) {
        entries.put(block, new Entry(burn, spread));
    }

    /** Every block's chances, in registration order. */
    public synchronized Map<class_2248, Entry> entries() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    /** How readily a block catches fire and spreads it. */
    public record Entry(int burnChance, int spreadChance) {
    }
}
