// Stand-in for Minecraft 1.21.1's BookCloningRecipe (net.minecraft.recipe.BookCloningRecipe, intermediary class_1850).
package net.minecraft;

public class class_1850 implements class_3955 {
    private final class_7710 category;

    public class_1850(class_7710 category) { this.category = category; }

    @Override
    public class_7710 method_45441() { return category; }  // getCategory

    public boolean method_17706(class_9694 arg0, class_1937 arg1) { return false; }
}
