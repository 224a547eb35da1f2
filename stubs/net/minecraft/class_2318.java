// Stand-in for Minecraft 1.21.1's FacingBlock (net.minecraft.block.FacingBlock, intermediary class_2318).
package net.minecraft;

public class class_2318 extends class_2248 {
    public static final class_2753 field_10927 = class_2741.field_12525;  // FACING
    public class_2318(class_4970.class_2251 settings) { super(settings); }
}
