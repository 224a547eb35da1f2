// Stand-in for Minecraft 1.21.1's MovementType (net.minecraft.entity.MovementType, intermediary class_1313).
package net.minecraft;

public enum class_1313 {
    field_6308;
}
