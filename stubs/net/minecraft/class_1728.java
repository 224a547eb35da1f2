// Stand-in for Minecraft 1.21.1's MerchantScreenHandler (net.minecraft.screen.MerchantScreenHandler, intermediary class_1728).
package net.minecraft;

public class class_1728 extends class_1703 {
    public class_1728(int arg0, class_1661 arg1) {}
    public class_1728(int arg0, class_1661 arg1, class_1915 arg2) {}
    protected class_1728() {}
    public class_1916 method_17438() { return null; }  // getRecipes
}
