// Stand-in for Minecraft 1.21.1's BannerPattern (net.minecraft.block.entity.BannerPattern, intermediary class_2582).
package net.minecraft;

public record class_2582() {
}
