// Stand-in for Minecraft 1.21.1's LanternBlock (net.minecraft.block.LanternBlock, intermediary class_3749).
package net.minecraft;

public class class_3749 extends class_2248 implements class_3737 {
    public class_3749(class_4970.class_2251 settings) { super(settings); }
}
