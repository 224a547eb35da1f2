// Stand-in for Minecraft 1.21.1's NoiseChunkGenerator (net.minecraft.world.gen.chunk.NoiseChunkGenerator, intermediary class_3754).
package net.minecraft;

/** The chunk generator driven by noise settings. */
public class class_3754 extends class_2794 {
    private final class_6880<class_5284> settings;

    public class_3754(class_1966 biomeSource, class_6880<class_5284> settings) {
        super(biomeSource);
        this.settings = settings;
    }

    public class_6880<class_5284> method_41541() {  // getSettings
        return settings;
    }
}
