// Stand-in for Minecraft 1.21.1's TippedArrowRecipe (net.minecraft.recipe.TippedArrowRecipe, intermediary class_1876).
package net.minecraft;

public class class_1876 implements class_3955 {
    private final class_7710 category;

    public class_1876(class_7710 category) { this.category = category; }

    @Override
    public class_7710 method_45441() { return category; }  // getCategory

    public class_1799 method_17740(class_9694 arg0, class_7225.class_7874 arg1) { return null; }
    /**
     * Always false, unlike the game, which checks for arrows around a lingering potion.
     */
    public boolean method_17741(class_9694 arg0, class_1937 arg1) { return false; }
}
