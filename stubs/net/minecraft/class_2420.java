// Stand-in for Minecraft 1.21.1's MushroomPlantBlock (net.minecraft.block.MushroomPlantBlock, intermediary class_2420).
package net.minecraft;

public class class_2420 extends class_2261 implements class_2256 {
    public class_2420(class_5321 arg0, class_4970.class_2251 arg1) { super(arg1); }
}
