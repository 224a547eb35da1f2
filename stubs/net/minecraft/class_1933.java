// Stand-in for Minecraft 1.21.1's GrassColors (net.minecraft.world.biome.GrassColors, intermediary class_1933).
package net.minecraft;

public class class_1933 {
    public static int method_49724() { return 0; }  // getDefaultColor
    public static int method_8377(double arg0, double arg1) { return 0; }  // getColor
}
