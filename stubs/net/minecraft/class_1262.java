// Stand-in for Minecraft 1.21.1's Inventories (net.minecraft.inventory.Inventories, intermediary class_1262).
package net.minecraft;

public class class_1262 {
    public static class_2487 method_5427(class_2487 arg0, class_2371 arg1, boolean arg2, class_7225.class_7874 arg3) { return null; }  // writeNbt
    public static void method_5429(class_2487 arg0, class_2371 arg1, class_7225.class_7874 arg2) {}  // readNbt
    public static class_1799 method_5430(java.util.List arg0, int arg1, int arg2) { return null; }  // splitStack
}
