// Stand-in for Minecraft 1.21.1's MultiNoiseBiomeSourceParameterList (net.minecraft.world.biome.source.MultiNoiseBiomeSourceParameterList, intermediary class_8197).
package net.minecraft;

/**
 * Constructors here ignore their arguments and getPresetToEntriesMap gives null, while the game's
 * keeps its preset and returns a map.
 */
public class class_8197 {
    public class_8197(class_8197.class_5305 arg0, class_7871 arg1) {}
    protected class_8197() {}
    public static java.util.Map method_49512() { return null; }  // getPresetToEntriesMap
    public static class class_5305 {
        public static class_8197.class_5305 field_34499;
        protected class_5305() {}
    }
}
