// Stand-in for Minecraft 1.21.1's PillarBlock (net.minecraft.block.PillarBlock, intermediary class_2465).
package net.minecraft;

public class class_2465 extends class_2248 {
    public static class_2754 field_11459;
    public class_2465(class_4970.class_2251 settings) { super(settings); }
}
