// Stand-in for Minecraft 1.21.1's RecipeInput (net.minecraft.recipe.input.RecipeInput, intermediary class_9695).
package net.minecraft;

public interface class_9695 {
    public default int method_59983() { return 0; }  // getSize
    public default class_1799 method_59984(int arg0) { return null; }  // getStackInSlot
}
