// Stand-in for Minecraft 1.21.1's MultifaceGrowthBlock (net.minecraft.block.MultifaceGrowthBlock, intermediary class_5778).
package net.minecraft;

public abstract class class_5778 extends class_2248 {
    public class_5778(class_4970.class_2251 settings) { super(settings); }

    public abstract class_7118 method_41432();  // getGrower

    public static boolean method_33358(class_1922 arg0, class_2350 arg1, class_2338 arg2, class_2680 arg3) { return false; }  // canGrowOn
    public static boolean method_33366(class_2680 arg0, class_2350 arg1) { return false; }  // hasDirection
}
