// Stand-in for Minecraft 1.21.1's ItemUsage (net.minecraft.item.ItemUsage, intermediary class_5328).
package net.minecraft;

public class class_5328 {
    public static class_1799 method_30012(class_1799 arg0, class_1657 arg1, class_1799 arg2) { return null; }  // exchangeStack
    public static class_1799 method_30270(class_1799 arg0, class_1657 arg1, class_1799 arg2, boolean arg3) { return null; }  // exchangeStack
}
