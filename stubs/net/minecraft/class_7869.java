// Stand-in for Minecraft 1.21.1's StructurePlacementCalculator (net.minecraft.world.gen.chunk.placement.StructurePlacementCalculator, intermediary class_7869).
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

/** The structure sets a generator places, with the noise config, biome source and seeds it places them by. */
public class class_7869 {
    private final class_7138 noiseConfig;
    private final class_1966 biomeSource;
    private final long structureSeed;
    private final long concentricRingSeed;
    private final List<class_6880<class_7059>> structureSets;

    public class_7869(class_7138 noiseConfig, class_1966 biomeSource, long structureSeed, long concentricRingSeed,
            List<class_6880<class_7059>> structureSets) {
        this.noiseConfig = noiseConfig;
        this.biomeSource = biomeSource;
        this.structureSeed = structureSeed;
        this.concentricRingSeed = concentricRingSeed;
        this.structureSets = structureSets;
    }

    public List<class_6880<class_7059>> method_46697() {  // getStructureSets
        return structureSets;
    }

    /** A calculator over the given sets (the stand-in keeps every set offered). */
    public static class_7869 method_46703(class_7138 noiseConfig, long seed, class_1966 biomeSource,
            Stream<class_6880<class_7059>> structureSets) {  // create
        return new class_7869(noiseConfig, biomeSource, seed, seed, structureSets.toList());
    }
}
