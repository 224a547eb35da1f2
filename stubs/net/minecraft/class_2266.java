// Stand-in for Minecraft 1.21.1's CactusBlock (net.minecraft.block.CactusBlock, intermediary class_2266).
package net.minecraft;

public class class_2266 extends class_2248 {
    public static class_2758 field_10709;
    public class_2266(class_4970.class_2251 settings) { super(settings); }
}
