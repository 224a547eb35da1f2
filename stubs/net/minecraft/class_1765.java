// Stand-in for Minecraft 1.21.1's TallBlockItem (net.minecraft.item.TallBlockItem, intermediary class_1765).
package net.minecraft;

public class class_1765 extends class_1747 {
    public class_1765(class_2248 arg0, class_1792.class_1793 arg1) { super(arg0, arg1); }
}
