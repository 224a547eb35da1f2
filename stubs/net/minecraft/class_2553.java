// Stand-in for Minecraft 1.21.1's LilyPadBlock (net.minecraft.block.LilyPadBlock, intermediary class_2553).
package net.minecraft;

public class class_2553 extends class_2261 {
    public class_2553(class_4970.class_2251 settings) { super(settings); }
}
