// Stand-in for Minecraft 1.21.1's PaneBlock (net.minecraft.block.PaneBlock, intermediary class_2389).
package net.minecraft;

public class class_2389 extends class_2248 implements class_3737 {
    public class_2389(class_4970.class_2251 settings) { super(settings); }
}
