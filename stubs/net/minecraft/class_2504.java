// Stand-in for Minecraft 1.21.1's StainedGlassPaneBlock (net.minecraft.block.StainedGlassPaneBlock, intermediary class_2504).
package net.minecraft;

public class class_2504 extends class_2389 {
    public class_2504(class_1767 arg0, class_4970.class_2251 arg1) { super(arg1); }
}
