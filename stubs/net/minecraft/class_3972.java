// Stand-in for Minecraft 1.21.1's CuttingRecipe (net.minecraft.recipe.CuttingRecipe, intermediary class_3972).
package net.minecraft;

public class class_3972 implements class_1860<class_9696> {
    public class_3972(class_3956 arg0, class_1865 arg1, java.lang.String arg2, class_1856 arg3, class_1799 arg4) {}
    protected class_3972() {}
    public class_1799 method_59998(class_9696 arg0, class_7225.class_7874 arg1) { return null; }
}
