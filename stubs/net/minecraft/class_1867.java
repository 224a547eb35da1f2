// Stand-in for Minecraft 1.21.1's ShapelessRecipe (net.minecraft.recipe.ShapelessRecipe, intermediary class_1867).
package net.minecraft;

public class class_1867 implements class_3955 {
    public class_1867(java.lang.String arg0, class_7710 arg1, class_1799 arg2, class_2371 arg3) {}
    protected class_1867() {}
    public class_1799 method_17729(class_9694 arg0, class_7225.class_7874 arg1) { return null; }
    public boolean method_17730(class_9694 arg0, class_1937 arg1) { return false; }
}
