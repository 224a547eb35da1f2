// Stand-in for Fabric API's BiomeModifications: creates biome modifications.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_2960;

/** Entry point of the biome modification API. */
public final class BiomeModifications {
    private BiomeModifications() {}

    /** A modification with a unique id; its parts are recorded as they are added. */
    public static BiomeModification create(class_2960 id) {
        return new BiomeModification(id);
    }
}
