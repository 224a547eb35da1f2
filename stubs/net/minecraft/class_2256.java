// Stand-in for Minecraft 1.21.1's Fertilizable (net.minecraft.block.Fertilizable, intermediary class_2256).
package net.minecraft;

public interface class_2256 {
    /**
     * The game's default returns the grower type; this stub returns null.
     */
    public default class_2256.class_9077 method_55770() { return null; }  // getFertilizableType
    public default boolean method_9650(class_1937 arg0, class_5819 arg1, class_2338 arg2, class_2680 arg3) { return false; }  // canGrow
    public default boolean method_9651(class_4538 arg0, class_2338 arg1, class_2680 arg2) { return false; }  // isFertilizable
    public default void method_9652(class_3218 arg0, class_5819 arg1, class_2338 arg2, class_2680 arg3) {}  // grow
    public static class class_9077 {
        public static class_2256.class_9077 field_47834;
    }
}
