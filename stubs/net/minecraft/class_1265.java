// Stand-in for Minecraft 1.21.1's InventoryChangedListener (net.minecraft.inventory.InventoryChangedListener, intermediary class_1265).
package net.minecraft;

public interface class_1265 {
    public default void method_5453(class_1263 arg0) {}  // onInventoryChanged
}
