// Stand-in for Minecraft 1.21.1's FlowerBlock (net.minecraft.block.FlowerBlock, intermediary class_2356).
package net.minecraft;

public class class_2356 extends class_2261 implements class_7917 {
    public class_2356(class_6880 arg0, float arg1, class_4970.class_2251 arg2) { super(arg2); }
    public class_2356(class_9298 arg0, class_4970.class_2251 arg1) { super(arg1); }
}
