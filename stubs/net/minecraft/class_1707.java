// Stand-in for Minecraft 1.21.1's GenericContainerScreenHandler (net.minecraft.screen.GenericContainerScreenHandler, intermediary class_1707).
package net.minecraft;

public class class_1707 extends class_1703 {
    public class_1707(class_3917 arg0, int arg1, class_1661 arg2, int arg3) {}
    public class_1707(class_3917 arg0, int arg1, class_1661 arg2, class_1263 arg3, int arg4) {}
    protected class_1707() {}
    public int method_17388() { return 0; }  // getRows
    /**
     * This returns null here, where the game builds a six-row chest menu.
     */
    public static class_1707 method_19247(int arg0, class_1661 arg1, class_1263 arg2) { return null; }  // createGeneric9x6
    public class_1263 method_7629() { return null; }  // getInventory
}
