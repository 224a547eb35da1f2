// Stand-in for Minecraft 1.21.1's ChunkGenerator (net.minecraft.world.gen.chunk.ChunkGenerator, intermediary class_2794).
package net.minecraft;

import java.util.function.Function;

/** Generates a dimension's chunks from its biome source. */
public class class_2794 {
    private final class_1966 biomeSource;

    public class_2794(class_1966 biomeSource) {
        this.biomeSource = biomeSource;
    }

    public class_2794(class_1966 biomeSource, Function<class_6880<class_1959>, class_5485> generationSettingsGetter) {
        this(biomeSource);
    }

    protected class_2794() {
        this(null);
    }

    public class_1966 method_12098() {  // getBiomeSource
        return biomeSource;
    }

    public int method_16398() {  // getSeaLevel
        return 0;
    }
}
