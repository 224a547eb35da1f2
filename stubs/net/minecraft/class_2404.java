// Stand-in for Minecraft 1.21.1's FluidBlock (net.minecraft.block.FluidBlock, intermediary class_2404).
package net.minecraft;

public class class_2404 extends class_2248 implements class_2263 {
    public static final class_2758 field_11278 = class_2758.method_11867("level", 0, 15);  // LEVEL
    protected final class_3609 field_11279;  // fluid

    public class_2404(class_3609 fluid, class_4970.class_2251 settings) {
        super(settings);
        this.field_11279 = fluid;
    }

    /**
     * Ignores LEVEL and always gives the still state. Minecraft's fluid state follows the level.
     */
    @Override
    protected class_3610 method_9545(class_2680 state) { return field_11279.method_15729(false); }  // getFluidState

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11278); }  // appendProperties
}
