// Stand-in for Minecraft 1.21.1's SetCountLootFunction (net.minecraft.loot.function.SetCountLootFunction, intermediary class_141).
package net.minecraft;

public class class_141 extends class_120 {
    public class_141(java.util.List arg0, class_5658 arg1, boolean arg2) {}
    protected class_141() {}
    public static class_120.class_121 method_621(class_5658 arg0) { return null; }  // builder
}
