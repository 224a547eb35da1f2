// Stand-in for Minecraft 1.21.1's FluidDrainable (net.minecraft.block.FluidDrainable, intermediary class_2263).
package net.minecraft;

public interface class_2263 {
    public default class_1799 method_9700(class_1657 arg0, class_1936 arg1, class_2338 arg2, class_2680 arg3) { return null; }  // tryDrainFluid
}
