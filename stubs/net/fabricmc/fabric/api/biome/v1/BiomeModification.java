// Stand-in for Fabric API's BiomeModification: one named biome modification and its parts.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.fabricmc.fabric.impl.biome.modification.BiomeModificationImpl;
import net.minecraft.class_2960;

/** A biome modification; each {@link #add} records one selector and modifier in a phase. */
public final class BiomeModification {
    private final class_2960 id;

    BiomeModification(class_2960 id) {
        this.id = id;
    }

    /** Adds a modifier that runs, in {@code phase}, on every biome {@code selector} accepts. */
    public BiomeModification add(ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
            Consumer<BiomeModificationContext> modifier) {
        BiomeModificationImpl.INSTANCE.add(id, phase, selector, modifier);
        return this;
    }

    public class_2960 id() {
        return id;
    }
}
