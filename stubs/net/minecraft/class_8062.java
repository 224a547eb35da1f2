// Stand-in for Minecraft 1.21.1's SmithingTrimRecipe (net.minecraft.recipe.SmithingTrimRecipe, intermediary class_8062).
package net.minecraft;

public class class_8062 implements class_1860<class_9697> {
    public class_8062(class_1856 arg0, class_1856 arg1, class_1856 arg2) {}
    protected class_8062() {}
    public class_1799 method_60002(class_9697 arg0, class_7225.class_7874 arg1) { return null; }
}
