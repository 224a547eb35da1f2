// Stand-in for Minecraft 1.21.1's StairsBlock (net.minecraft.block.StairsBlock, intermediary class_2510).
package net.minecraft;

public class class_2510 extends class_2248 implements class_3737 {
    public class_2510(class_2680 arg0, class_4970.class_2251 arg1) { super(arg1); }
}
