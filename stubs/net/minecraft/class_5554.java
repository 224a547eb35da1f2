// Stand-in for Minecraft 1.21.1's LightningRodBlock (net.minecraft.block.LightningRodBlock, intermediary class_5554).
package net.minecraft;

public class class_5554 extends class_2318 implements class_3737 {
    public class_5554(class_4970.class_2251 settings) { super(settings); }
}
