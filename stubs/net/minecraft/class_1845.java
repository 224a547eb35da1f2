// Stand-in for Minecraft 1.21.1's BrewingRecipeRegistry (net.minecraft.recipe.BrewingRecipeRegistry, intermediary class_1845).
package net.minecraft;

public class class_1845 {
    public class_1845(java.util.List arg0, java.util.List arg1, java.util.List arg2) {}
    protected class_1845() {}
    public boolean method_20361(class_6880 arg0) { return false; }  // isBrewable
    public static void method_59699(class_1845.class_9665 arg0) {}  // registerDefaults
    public boolean method_8069(class_1799 arg0) { return false; }  // isPotionRecipeIngredient
    public boolean method_8072(class_1799 arg0, class_1799 arg1) { return false; }  // hasRecipe
    public boolean method_8075(class_1799 arg0, class_1799 arg1) { return false; }  // hasPotionRecipe
    public boolean method_8077(class_1799 arg0) { return false; }  // isValidIngredient
    public class_1799 method_8078(class_1799 arg0, class_1799 arg1) { return null; }  // craft
    public static class class_9665 {
        public class_9665(class_7699 arg0) {}
        protected class_9665() {}
        public class_1845 method_59701() { return null; }  // build
        public void method_59705(class_6880 arg0, class_1792 arg1, class_6880 arg2) {}  // registerPotionRecipe
    }
}
