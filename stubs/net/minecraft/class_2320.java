// Stand-in for Minecraft 1.21.1's TallPlantBlock (net.minecraft.block.TallPlantBlock, intermediary class_2320).
package net.minecraft;

public class class_2320 extends class_2261 {
    public class_2320(class_4970.class_2251 settings) { super(settings); }
    public static void method_10021(class_1936 arg0, class_2680 arg1, class_2338 arg2, int arg3) {}  // placeAt
}
