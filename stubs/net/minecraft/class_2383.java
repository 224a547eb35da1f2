// Stand-in for Minecraft 1.21.1's HorizontalFacingBlock (net.minecraft.block.HorizontalFacingBlock, intermediary class_2383).
package net.minecraft;

public class class_2383 extends class_2248 {
    public static final class_2753 field_11177 = class_2741.field_12481;  // FACING
    public class_2383(class_4970.class_2251 settings) { super(settings); }
}
