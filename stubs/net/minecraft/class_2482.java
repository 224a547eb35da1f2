// Stand-in for Minecraft 1.21.1's SlabBlock (net.minecraft.block.SlabBlock, intermediary class_2482).
package net.minecraft;

public class class_2482 extends class_2248 implements class_3737 {
    public class_2482(class_4970.class_2251 settings) { super(settings); }
}
