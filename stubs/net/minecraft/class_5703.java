// Stand-in for Minecraft 1.21.1's SculkSensorBlock (net.minecraft.block.SculkSensorBlock, intermediary class_5703).
package net.minecraft;

public class class_5703 extends class_2237 implements class_3737 {
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return null; }  // createBlockEntity

    public static class_2754 field_28111;
    public static class_2758 field_28112;
    public class_5703(class_4970.class_2251 arg0) { super(arg0); }
}
