// Stand-in for Minecraft 1.21.1's FluidBlock (net.minecraft.block.FluidBlock, intermediary class_2404).
package net.minecraft;

public class class_2404 extends class_2248 implements class_2263 {
    public static class_2758 field_11278;
    public class_3609 field_11279;  // fluid
    public class_2404(class_3609 arg0, class_4970.class_2251 arg1) { super(arg1); }
}
