// Stand-in for Minecraft 1.21.1's SimpleInventory (net.minecraft.inventory.SimpleInventory, intermediary class_1277).
package net.minecraft;

public class class_1277 implements class_1263 {
    public class_1277(int arg0) {}
    public class_1277(class_1799[] arg0) {}
    protected class_1277() {}
    public boolean method_27070(class_1799 arg0) { return false; }  // canInsert
}
