// Stand-in for Minecraft 1.21.1's ItemSteerable (net.minecraft.entity.ItemSteerable, intermediary class_4981).
package net.minecraft;

public interface class_4981 {
    public default boolean method_6577() { return false; }  // consumeOnAStickItem
}
