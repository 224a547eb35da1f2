// Stand-in for Minecraft 1.21.1's PressurePlateBlock (net.minecraft.block.PressurePlateBlock, intermediary class_2440).
package net.minecraft;

public class class_2440 extends class_2248 {
    public class_2440(class_8177 arg0, class_4970.class_2251 arg1) { super(arg1); }
}
