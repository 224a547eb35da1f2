// Stand-in for Minecraft 1.21.1's PowderSnowBlock (net.minecraft.block.PowderSnowBlock, intermediary class_5635).
package net.minecraft;

public class class_5635 extends class_2248 implements class_2263 {
    public class_5635(class_4970.class_2251 settings) { super(settings); }
    public static boolean method_32355(class_1297 arg0) { return false; }  // canWalkOnPowderSnow
}
