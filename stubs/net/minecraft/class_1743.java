// Stand-in for Minecraft 1.21.1's AxeItem (net.minecraft.item.AxeItem, intermediary class_1743).
package net.minecraft;

public class class_1743 extends class_1766 {
    public class_1743(class_1832 arg0, class_6862 arg1, class_1792.class_1793 arg2) { super(arg0, arg1, arg2); }
}
