// Stand-in for Minecraft 1.21.1's CraftingRecipeJsonBuilder (net.minecraft.data.server.recipe.CraftingRecipeJsonBuilder, intermediary class_5797).
package net.minecraft;

public interface class_5797 {
    class_2960 field_39377 = class_2960.method_60656("recipes/root");  // ROOT
}
