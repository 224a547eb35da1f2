// Stand-in for Minecraft 1.21.1's AbstractCookingRecipe (net.minecraft.recipe.AbstractCookingRecipe, intermediary class_1874).
package net.minecraft;

public class class_1874 implements class_1860<class_9696> {
    public class_1874(class_3956 arg0, java.lang.String arg1, java.lang.Object arg2, class_1856 arg3, class_1799 arg4, float arg5, int arg6) {}
    protected class_1874() {}
}
