// Stand-in for Minecraft 1.21.1's BedBlock (net.minecraft.block.BedBlock, intermediary class_2244).
package net.minecraft;

public class class_2244 extends class_2383 implements class_2343 {
    public static class_2754 field_9967;
    public class_2244(class_1767 arg0, class_4970.class_2251 arg1) { super(arg1); }
    public static boolean method_27352(class_1937 arg0) { return false; }  // isBedWorking
}
