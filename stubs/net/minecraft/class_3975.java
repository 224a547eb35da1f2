// Stand-in for Minecraft 1.21.1's StonecuttingRecipe (net.minecraft.recipe.StonecuttingRecipe, intermediary class_3975).
package net.minecraft;

/** A stonecutter recipe. */
public class class_3975 extends class_3972 {
    public class_3975(java.lang.String group, class_1856 ingredient, class_1799 result) {
        super(class_3956.field_17641, class_1865.field_17640, group, ingredient, result);
    }
    protected class_3975() {}
    public boolean method_60003(class_9696 arg0, class_1937 arg1) { return ingredient.method_8093(arg0.method_59984(0)); }  // matches
}
