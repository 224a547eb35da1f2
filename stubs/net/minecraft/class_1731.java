// Stand-in for Minecraft 1.21.1's CraftingResultInventory (net.minecraft.inventory.CraftingResultInventory, intermediary class_1731).
package net.minecraft;

public class class_1731 implements class_1263 {
}
