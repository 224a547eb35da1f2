// Stand-in for Fabric API's BiomeSelectionContext: what a selector sees of a biome.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_1959;
import net.minecraft.class_5321;

/** The biome a selector decides on. */
public interface BiomeSelectionContext {
    class_5321<class_1959> getBiomeKey();

    class_1959 getBiome();
}
