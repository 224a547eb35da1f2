// Stand-in for Minecraft 1.21.1's MultifaceGrowthBlock (net.minecraft.block.MultifaceGrowthBlock, intermediary class_5778).
package net.minecraft;

public abstract class class_5778 extends class_2248 {
    public class_5778(class_4970.class_2251 settings) { super(settings); }

    public abstract class_7118 method_41432();  // getGrower

    /** Whether a face may grow against the block at pos: that block's side facing back is solid. */
    public static boolean method_33358(class_1922 world, class_2350 direction, class_2338 pos, class_2680 state) {  // canGrowOn
        return state.method_26206(world, pos, direction.method_10153());
    }
    public static boolean method_33366(class_2680 arg0, class_2350 arg1) { return false; }  // hasDirection
}
