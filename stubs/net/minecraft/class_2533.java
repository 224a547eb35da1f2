// Stand-in for Minecraft 1.21.1's TrapdoorBlock (net.minecraft.block.TrapdoorBlock, intermediary class_2533).
package net.minecraft;

public class class_2533 extends class_2383 implements class_3737 {
    public static class_2746 field_11631;
    public class_2533(class_8177 arg0, class_4970.class_2251 arg1) { super(arg1); }
}
