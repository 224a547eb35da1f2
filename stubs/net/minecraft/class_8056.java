// Stand-in for Minecraft 1.21.1's ArmorTrimPattern (net.minecraft.item.trim.ArmorTrimPattern, intermediary class_8056).
package net.minecraft;

public record class_8056() {
}
