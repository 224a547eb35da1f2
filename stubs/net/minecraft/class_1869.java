// Stand-in for Minecraft 1.21.1's ShapedRecipe (net.minecraft.recipe.ShapedRecipe, intermediary class_1869).
package net.minecraft;

public class class_1869 implements class_3955 {
    public class_1869(java.lang.String arg0, class_7710 arg1, java.lang.Object arg2, class_1799 arg3) {}
    public class_1869(java.lang.String arg0, class_7710 arg1, java.lang.Object arg2, class_1799 arg3, boolean arg4) {}
    protected class_1869() {}
    public class_1799 method_17727(class_9694 arg0, class_7225.class_7874 arg1) { return null; }
    public boolean method_17728(class_9694 arg0, class_1937 arg1) { return false; }
}
