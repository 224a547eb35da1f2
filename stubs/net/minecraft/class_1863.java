// Stand-in for Minecraft 1.21.1's RecipeManager (net.minecraft.recipe.RecipeManager, intermediary class_1863).
package net.minecraft;

public class class_1863 {
    public class_1863(class_7225.class_7874 arg0) {}
    protected class_1863() {}
    public java.util.Optional method_8130(class_2960 arg0) { return null; }  // get
}
