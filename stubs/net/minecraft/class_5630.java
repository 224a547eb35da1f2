// Stand-in for Minecraft 1.21.1's StackReference (net.minecraft.inventory.StackReference, intermediary class_5630).
package net.minecraft;

public interface class_5630 {
    public default boolean method_32332(class_1799 arg0) { return false; }  // set
}
