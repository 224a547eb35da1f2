// Stand-in for Minecraft 1.21.1's EnchantRandomlyLootFunction (net.minecraft.loot.function.EnchantRandomlyLootFunction, intermediary class_109).
package net.minecraft;

public class class_109 extends class_120 {
    public class_109(java.util.List arg0, java.util.Optional arg1, boolean arg2) {}
    protected class_109() {}
    public static class_109.class_4954 method_35520() { return null; }  // create
    public static class class_4954 {
    }
}
