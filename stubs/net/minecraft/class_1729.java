// Stand-in for Minecraft 1.21.1's AbstractRecipeScreenHandler (net.minecraft.screen.AbstractRecipeScreenHandler, intermediary class_1729).
package net.minecraft;

public class class_1729<I extends class_9695, R extends class_1860<I>> extends class_1703 {
    public int method_7658() { return 0; }  // getCraftingSlotCount
}
