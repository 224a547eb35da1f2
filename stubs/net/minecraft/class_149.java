// Stand-in for Minecraft 1.21.1's SetDamageLootFunction (net.minecraft.loot.function.SetDamageLootFunction, intermediary class_149).
package net.minecraft;

public class class_149 extends class_120 {
    public class_149(java.util.List arg0, class_5658 arg1, boolean arg2) {}
    protected class_149() {}
    public static class_120.class_121 method_633(class_5658 arg0) { return null; }  // builder
}
