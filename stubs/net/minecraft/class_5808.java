// Stand-in for Minecraft 1.21.1's SmallDripleafBlock (net.minecraft.block.SmallDripleafBlock, intermediary class_5808).
package net.minecraft;

public class class_5808 extends class_2320 implements class_2256, class_3737 {
    public class_5808(class_4970.class_2251 settings) { super(settings); }
}
