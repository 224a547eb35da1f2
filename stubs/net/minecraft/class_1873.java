// Stand-in for Minecraft 1.21.1's SuspiciousStewRecipe (net.minecraft.recipe.SuspiciousStewRecipe, intermediary class_1873).
package net.minecraft;

public class class_1873 implements class_3955 {
    private final class_7710 category;

    public class_1873(class_7710 category) { this.category = category; }

    @Override
    public class_7710 method_45441() { return category; }  // getCategory

    /**
     * Gives null, unlike the game, which crafts a suspicious stew.
     */
    public class_1799 method_17738(class_9694 arg0, class_7225.class_7874 arg1) { return null; }
    public boolean method_17739(class_9694 arg0, class_1937 arg1) { return false; }
}
