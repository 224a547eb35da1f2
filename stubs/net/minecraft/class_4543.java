// Stand-in for Minecraft 1.21.1's BiomeAccess (net.minecraft.world.biome.source.BiomeAccess, intermediary class_4543).
package net.minecraft;

/** Looks biomes up through a storage that answers in quarter-block (noise) coordinates. */
public class class_4543 {
    private final class_4543.class_4544 storage;
    private final long seed;

    public class_4543(class_4543.class_4544 storage, long seed) {
        this.storage = storage;
        this.seed = seed;
    }

    public class_6880<class_1959> method_27344(class_2338 pos) {  // getBiome
        return storage.method_16359(pos.method_10263() >> 2, pos.method_10264() >> 2, pos.method_10260() >> 2);
    }

    public class_6880<class_1959> method_24938(double x, double y, double z) {  // getBiomeForNoiseGen
        return storage.method_16359((int) Math.floor(x) >> 2, (int) Math.floor(y) >> 2, (int) Math.floor(z) >> 2);
    }

    /** Answers the biome at noise coordinates. */
    public interface class_4544 {
        class_6880<class_1959> method_16359(int biomeX, int biomeY, int biomeZ);  // getBiomeForNoiseGen
    }
}
