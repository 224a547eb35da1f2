// Stand-in for Minecraft 1.21.1's WallBlock (net.minecraft.block.WallBlock, intermediary class_2544).
package net.minecraft;

public class class_2544 extends class_2248 implements class_3737 {
    public static class_2746 field_11717;
    public static class_2754 field_22157;
    public static class_2754 field_22158;
    public class_2544(class_4970.class_2251 settings) { super(settings); }
}
