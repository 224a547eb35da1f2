// Stand-in for Minecraft 1.21.1's FenceGateBlock (net.minecraft.block.FenceGateBlock, intermediary class_2349).
package net.minecraft;

public class class_2349 extends class_2383 {
    public class_2349(class_4719 arg0, class_4970.class_2251 arg1) { super(arg1); }
}
