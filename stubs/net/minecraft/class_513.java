// Stand-in for Minecraft 1.21.1's RecipeBookResults (net.minecraft.client.gui.screen.recipebook.RecipeBookResults, intermediary class_513).
package net.minecraft;

public class class_513 {
    public class_8786 method_2631() { return null; }  // getLastClickedRecipe
    public class_516 method_2635() { return null; }  // getLastClickedResults
}
