// Stand-in for Minecraft 1.21.1's SignBlock (net.minecraft.block.SignBlock, intermediary class_2508).
package net.minecraft;

public class class_2508 extends class_2237 implements class_3737 {
    public class_2508(class_4970.class_2251 settings) { super(settings); }
}
