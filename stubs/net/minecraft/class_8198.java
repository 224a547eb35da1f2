// Stand-in for Minecraft 1.21.1's MultiNoiseBiomeSourceParameterLists (net.minecraft.world.biome.source.MultiNoiseBiomeSourceParameterLists, intermediary class_8198).
package net.minecraft;

public class class_8198 {
    public static class_5321 field_42992;
}
