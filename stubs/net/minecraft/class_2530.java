// Stand-in for Minecraft 1.21.1's TntBlock (net.minecraft.block.TntBlock, intermediary class_2530).
package net.minecraft;

public class class_2530 extends class_2248 {
    public class_2530(class_4970.class_2251 settings) { super(settings); }
    public static void method_10738(class_1937 arg0, class_2338 arg1) {}  // primeTnt
}
