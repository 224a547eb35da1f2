// Stand-in for Minecraft 1.21.1's IceBlock (net.minecraft.block.IceBlock, intermediary class_2386).
package net.minecraft;

public class class_2386 extends class_2373 {
    public class_2386(class_4970.class_2251 settings) { super(settings); }
    protected void method_10275(class_2680 arg0, class_1937 arg1, class_2338 arg2) {}  // melt
}
