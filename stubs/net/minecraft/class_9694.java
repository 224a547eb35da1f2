// Stand-in for Minecraft 1.21.1's CraftingRecipeInput (net.minecraft.recipe.input.CraftingRecipeInput, intermediary class_9694).
package net.minecraft;

public class class_9694 implements class_9695 {
    public class_9694(int arg0, int arg1, java.util.List arg2) {}
    protected class_9694() {}
    public static class_9694 method_59986(int arg0, int arg1, java.util.List arg2) { return null; }  // create
    public int method_59990() { return 0; }  // getStackCount
}
