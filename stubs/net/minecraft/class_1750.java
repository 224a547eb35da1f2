// Stand-in for Minecraft 1.21.1's ItemPlacementContext (net.minecraft.item.ItemPlacementContext, intermediary class_1750).
package net.minecraft;

public class class_1750 extends class_1838 {
    public class_1750(class_1657 arg0, class_1268 arg1, class_1799 arg2, class_3965 arg3) {}
    public class_1750(class_1838 arg0) {}
    protected class_1750() {}
    public class_2350[] method_7718() { return null; }  // getPlacementDirections
}
