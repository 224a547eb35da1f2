// Stand-in for Fabric API's BiomeSelectors: ready-made biome selectors.
package net.fabricmc.fabric.api.biome.v1;

import java.util.Collection;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.class_1959;
import net.minecraft.class_5321;

/** Common biome selectors. */
public final class BiomeSelectors {
    private BiomeSelectors() {}

    /** Selects the biomes whose key is among {@code keys}. */
    public static Predicate<BiomeSelectionContext> includeByKey(Collection<class_5321<class_1959>> keys) {
        Set<class_5321<class_1959>> set = Set.copyOf(keys);
        return context -> set.contains(context.getBiomeKey());
    }
}
