// Stand-in for Minecraft 1.21.1's PickaxeItem (net.minecraft.item.PickaxeItem, intermediary class_1810).
package net.minecraft;

public class class_1810 extends class_1766 {
    public class_1810(class_1832 arg0, class_1792.class_1793 arg1) { super(arg0, (class_6862) null, arg1); }
}
