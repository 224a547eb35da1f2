// Stand-in for Minecraft 1.21.1's SignItem (net.minecraft.item.SignItem, intermediary class_1822).
package net.minecraft;

public class class_1822 extends class_1827 {
    public class_1822(class_1792.class_1793 arg0, class_2248 arg1, class_2248 arg2) { super(arg1, arg1, arg0, (class_2350) null); }
    public class_1822(class_1792.class_1793 arg0, class_2248 arg1, class_2248 arg2, class_2350 arg3) { super(arg1, arg1, arg0, arg3); }
}
