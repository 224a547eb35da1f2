// Stand-in for Minecraft 1.21.1's BiomeColors (net.minecraft.client.color.world.BiomeColors, intermediary class_1163).
package net.minecraft;

public class class_1163 {
    public static int method_4962(class_1920 arg0, class_2338 arg1) { return 0; }  // getGrassColor
}
