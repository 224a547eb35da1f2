// Stand-in for Minecraft 1.21.1's BubbleColumnBlock (net.minecraft.block.BubbleColumnBlock, intermediary class_2258).
package net.minecraft;

public class class_2258 extends class_2248 implements class_2263 {
    public static class_2746 field_10680;
    public class_2258(class_4970.class_2251 settings) { super(settings); }
}
