// Stand-in for Minecraft 1.21.1's CraftingRecipe (net.minecraft.recipe.CraftingRecipe, intermediary class_3955).
package net.minecraft;

public interface class_3955 extends class_1860<class_9694> {
    public default class_7710 method_45441() { return null; }  // getCategory
    @Override
    public default class_3956 method_17716() { return class_3956.field_17545; }  // getType
}
