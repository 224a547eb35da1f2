// Stand-in for Minecraft 1.21.1's HangingSignBlock (net.minecraft.block.HangingSignBlock, intermediary class_7713).
package net.minecraft;

public class class_7713 extends class_2508 {
    public class_7713(class_4719 woodType, class_4970.class_2251 settings) { super(woodType, settings); }
}
