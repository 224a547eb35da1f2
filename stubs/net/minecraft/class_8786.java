// Stand-in for Minecraft 1.21.1's RecipeEntry (net.minecraft.recipe.RecipeEntry, intermediary class_8786).
package net.minecraft;

/** A recipe with its id. */
public record class_8786<T extends class_1860<?>>(class_2960 comp_1932, T comp_1933) {  // id, value
}
