// Stand-in for Minecraft 1.21.1's AliasedBlockItem (net.minecraft.item.AliasedBlockItem, intermediary class_1798).
package net.minecraft;

public class class_1798 extends class_1747 {
    public class_1798(class_2248 arg0, class_1792.class_1793 arg1) { super(arg0, arg1); }
}
