// Stand-in for Minecraft 1.21.1's DensityFunction (net.minecraft.world.gen.densityfunction.DensityFunction, intermediary class_6910).
package net.minecraft;

public class class_6910 {
}
