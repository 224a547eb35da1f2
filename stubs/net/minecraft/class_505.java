// Stand-in for Minecraft 1.21.1's RecipeBookGhostSlots (net.minecraft.client.gui.screen.recipebook.RecipeBookGhostSlots, intermediary class_505).
package net.minecraft;

public class class_505 {
    public void method_2571() {}  // reset
}
