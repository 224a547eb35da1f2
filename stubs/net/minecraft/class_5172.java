// Stand-in for Minecraft 1.21.1's ChainBlock (net.minecraft.block.ChainBlock, intermediary class_5172).
package net.minecraft;

public class class_5172 extends class_2465 implements class_3737 {
    public class_5172(class_4970.class_2251 settings) { super(settings); }
}
