// Stand-in for Minecraft 1.21.1's HangingSignItem (net.minecraft.item.HangingSignItem, intermediary class_7707).
package net.minecraft;

public class class_7707 extends class_1827 {
    public class_7707(class_2248 arg0, class_2248 arg1, class_1792.class_1793 arg2) { super(arg0, arg0, arg2, (class_2350) null); }
}
