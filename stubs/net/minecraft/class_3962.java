// Stand-in for Minecraft 1.21.1's ComposterBlock (net.minecraft.block.ComposterBlock, intermediary class_3962).
package net.minecraft;

public class class_3962 extends class_2248 {
    public static class_2758 field_17565;
    public class_3962(class_4970.class_2251 settings) { super(settings); }
}
