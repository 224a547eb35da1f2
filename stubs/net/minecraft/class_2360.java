// Stand-in for Minecraft 1.21.1's FrostedIceBlock (net.minecraft.block.FrostedIceBlock, intermediary class_2360).
package net.minecraft;

public class class_2360 extends class_2386 {
    public static class_2758 field_11097;
    public class_2360(class_4970.class_2251 settings) { super(settings); }
}
