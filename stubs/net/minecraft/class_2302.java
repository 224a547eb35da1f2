// Stand-in for Minecraft 1.21.1's CropBlock (net.minecraft.block.CropBlock, intermediary class_2302).
package net.minecraft;

public class class_2302 extends class_2261 implements class_2256 {
    public static class_2758 field_10835;
    public class_2302(class_4970.class_2251 settings) { super(settings); }
}
