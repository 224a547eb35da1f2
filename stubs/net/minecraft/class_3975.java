// Stand-in for Minecraft 1.21.1's StonecuttingRecipe (net.minecraft.recipe.StonecuttingRecipe, intermediary class_3975).
package net.minecraft;

public class class_3975 extends class_3972 {
    public class_3975(java.lang.String arg0, class_1856 arg1, class_1799 arg2) {}
    protected class_3975() {}
    public boolean method_60003(class_9696 arg0, class_1937 arg1) { return false; }
}
