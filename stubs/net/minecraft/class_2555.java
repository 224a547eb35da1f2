// Stand-in for Minecraft 1.21.1's WallTorchBlock (net.minecraft.block.WallTorchBlock, intermediary class_2555).
package net.minecraft;

public class class_2555 extends class_2527 {
    public class_2555(class_2400 arg0, class_4970.class_2251 arg1) { super(arg0, arg1); }
}
