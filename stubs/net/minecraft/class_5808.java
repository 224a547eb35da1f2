// Stand-in for Minecraft 1.21.1's SmallDripleafBlock (net.minecraft.block.SmallDripleafBlock, intermediary class_5808).
package net.minecraft;

/**
 * Unlike the public block, nothing here handles placement, bonemeal or water.
 */
public class class_5808 extends class_2320 implements class_2256, class_3737 {
    public class_5808(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(class_2741.field_12533, class_2756.field_12607).method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(class_2741.field_12533, class_2741.field_12508, class_2383.field_11177); }  // appendProperties
}
