// Stand-in for Minecraft 1.21.1's CarvedPumpkinBlock (net.minecraft.block.CarvedPumpkinBlock, intermediary class_2276).
package net.minecraft;

public class class_2276 extends class_2383 {
    public static final class_2753 field_10748 = class_2383.field_11177;  // FACING

    public class_2276(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_10748, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10748); }  // appendProperties
    /**
     * Always false here; Minecraft checks whether a golem can be built.
     */
    public boolean method_9733(class_4538 arg0, class_2338 arg1) { return false; }  // canDispense
}
