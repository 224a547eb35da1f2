// Stand-in for Minecraft 1.21.1's BannerPatterns (net.minecraft.block.entity.BannerPatterns, intermediary class_7446).
package net.minecraft;

public class class_7446 {
    public static class_5321 field_39141;
    public static class_5321 field_39144;
}
