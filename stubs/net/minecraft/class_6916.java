// Stand-in for Minecraft 1.21.1's DensityFunctionTypes (net.minecraft.world.gen.densityfunction.DensityFunctionTypes, intermediary class_6916).
package net.minecraft;

public class class_6916 {
    public static class_6910 method_40480(double arg0) { return null; }  // constant
}
