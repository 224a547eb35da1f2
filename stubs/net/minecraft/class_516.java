// Stand-in for Minecraft 1.21.1's RecipeResultCollection (net.minecraft.client.gui.screen.recipebook.RecipeResultCollection, intermediary class_516).
package net.minecraft;

public class class_516 {
    public class_516(class_5455 arg0, java.util.List arg1) {}
    protected class_516() {}
    public boolean method_2653(class_8786 arg0) { return false; }  // isCraftable
}
