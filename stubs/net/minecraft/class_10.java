// Stand-in for Minecraft 1.21.1's NavigationType (net.minecraft.entity.ai.pathing.NavigationType, intermediary class_10).
package net.minecraft;

public enum class_10 {
    field_48, field_50;
}
