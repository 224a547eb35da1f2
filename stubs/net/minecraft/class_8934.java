// Stand-in for Minecraft 1.21.1's LootableInventory (net.minecraft.inventory.LootableInventory, intermediary class_8934).
package net.minecraft;

public interface class_8934 extends class_1263 {
    public default class_1937 method_10997() { return null; }  // getWorld
    public default class_2338 method_11016() { return null; }  // getPos
}
