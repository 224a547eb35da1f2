// Stand-in for Minecraft 1.21.1's InventoryOwner (net.minecraft.entity.InventoryOwner, intermediary class_6067).
package net.minecraft;

public interface class_6067 {
    public default class_1277 method_35199() { return null; }  // getInventory
}
