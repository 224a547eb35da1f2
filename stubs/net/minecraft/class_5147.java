// Stand-in for Minecraft 1.21.1's Shearable (net.minecraft.entity.Shearable, intermediary class_5147).
package net.minecraft;

public interface class_5147 {
    public default boolean method_27072() { return false; }  // isShearable
    public default void method_6636(class_3419 arg0) {}  // sheared
}
