// Stand-in for Minecraft 1.21.1's RecipeType (net.minecraft.recipe.RecipeType, intermediary class_3956).
package net.minecraft;

public interface class_3956<T extends class_1860<?>> {
    public static class_3956 field_17545 = null;
}
