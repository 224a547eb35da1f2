// Stand-in for Minecraft 1.21.1's VerticallyAttachableBlockItem (net.minecraft.item.VerticallyAttachableBlockItem, intermediary class_1827).
package net.minecraft;

public class class_1827 extends class_1747 {
    public class_1827(class_2248 arg0, class_2248 arg1, class_1792.class_1793 arg2, class_2350 arg3) { super(arg0, arg2); }
}
