// Stand-in for Minecraft 1.21.1's TradeOutputSlot (net.minecraft.screen.slot.TradeOutputSlot, intermediary class_1727).
package net.minecraft;

public class class_1727 extends class_1735 {
    public class_1725 field_7860;  // merchantInventory
    public class_1727(class_1657 arg0, class_1915 arg1, class_1725 arg2, int arg3, int arg4, int arg5) {}
    protected class_1727() {}
}
