// Stand-in for Minecraft 1.21.1's SaplingBlock (net.minecraft.block.SaplingBlock, intermediary class_2473).
package net.minecraft;

public class class_2473 extends class_2261 implements class_2256 {
    public static final class_2758 field_11476 = class_2758.method_11867("stage", 0, 1);  // STAGE
    public class_2473(class_8813 arg0, class_4970.class_2251 arg1) { super(arg1); }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11476); }  // appendProperties
    /**
     * Does nothing in this stub, whereas the game moves stage 0 to 1 and otherwise grows a tree.
     */
    public void method_10507(class_3218 arg0, class_2338 arg1, class_2680 arg2, class_5819 arg3) {}  // generate
}
