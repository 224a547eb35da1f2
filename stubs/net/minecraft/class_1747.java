// Stand-in for Minecraft 1.21.1's BlockItem (net.minecraft.item.BlockItem, intermediary class_1747).
package net.minecraft;

public class class_1747 extends class_1792 {
    public class_1747(class_2248 arg0, class_1792.class_1793 arg1) { super(arg1); }
    public class_2248 method_7711() { return null; }  // getBlock
}
