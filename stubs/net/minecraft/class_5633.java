// Stand-in for Minecraft 1.21.1's FluidModificationItem (net.minecraft.item.FluidModificationItem, intermediary class_5633).
package net.minecraft;

public interface class_5633 {
    public default void method_7728(class_1657 arg0, class_1937 arg1, class_1799 arg2, class_2338 arg3) {}  // onEmptied
    public default boolean method_7731(class_1657 arg0, class_1937 arg1, class_2338 arg2, class_3965 arg3) { return false; }  // placeFluid
}
