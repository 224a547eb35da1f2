// Stand-in for Minecraft 1.21.1's DoubleInventory (net.minecraft.inventory.DoubleInventory, intermediary class_1258).
package net.minecraft;

public class class_1258 implements class_1263 {
    public class_1258(class_1263 arg0, class_1263 arg1) {}
    protected class_1258() {}
    public boolean method_5405(class_1263 arg0) { return false; }  // isPart
}
