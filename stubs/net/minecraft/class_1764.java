// Stand-in for Minecraft 1.21.1's CrossbowItem (net.minecraft.item.CrossbowItem, intermediary class_1764).
package net.minecraft;

public class class_1764 extends class_1792 {
    public class_1764(class_1792.class_1793 settings) { super(settings); }
    public static boolean method_7781(class_1799 arg0) { return false; }  // isCharged
}
