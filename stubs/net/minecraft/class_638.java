// Stand-in for Minecraft 1.21.1's ClientWorld (net.minecraft.client.world.ClientWorld, intermediary class_638).
package net.minecraft;

/** The world as the client sees it. */
public class class_638 extends class_1937 {
    private final class_310 field_3729;  // client
    private final class_634 networkHandler;
    private final class_5294 dimensionEffects;

    public class_638(class_634 networkHandler, class_638.class_5271 properties, class_5321<class_1937> registryRef,
            class_6880<class_2874> dimensionTypeEntry, int loadDistance, int simulationDistance, java.util.function.Supplier<class_3695> profiler,
            class_761 worldRenderer, boolean debugWorld, long seed) {
        this.networkHandler = networkHandler;
        this.field_3729 = class_310.method_1551();
        this.dimensionEffects = class_5294.byDimensionType(dimensionTypeEntry == null ? null : dimensionTypeEntry.comp_349());
    }

    public class_5294 method_28103() { return dimensionEffects; }  // getDimensionEffects

    /**
     * The spawn is always the origin with angle zero here, while the game's client world reads
     * both from its properties.
     */
    public class_2338 method_43126() { return class_2338.field_10980; }  // getSpawnPos
    public float method_43127() { return 0.0F; }  // getSpawnAngle

    /** The client's copy of the world properties. */
    public static class class_5271 {
        private final class_1267 difficulty;
        private final boolean hardcore;
        private final boolean flatWorld;

        public class_5271(class_1267 difficulty, boolean hardcore, boolean flatWorld) {
            this.difficulty = difficulty;
            this.hardcore = hardcore;
            this.flatWorld = flatWorld;
        }
    }
}
