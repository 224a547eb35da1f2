// Stand-in for Minecraft 1.21.1's FluidFillable (net.minecraft.block.FluidFillable, intermediary class_2402).
package net.minecraft;

public interface class_2402 {
    public default boolean method_10310(class_1657 arg0, class_1922 arg1, class_2338 arg2, class_2680 arg3, class_3611 arg4) { return false; }  // canFillWithFluid
    public default boolean method_10311(class_1936 arg0, class_2338 arg1, class_2680 arg2, class_3610 arg3) { return false; }  // tryFillWithFluid
}
