// Stand-in for Minecraft 1.21.1's GrassBlock (net.minecraft.block.GrassBlock, intermediary class_2372).
package net.minecraft;

public class class_2372 extends class_2248 implements class_2256 {
    public class_2372(class_4970.class_2251 settings) { super(settings); }
}
