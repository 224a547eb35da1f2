// Stand-in for Minecraft 1.21.1's HorseMarking (net.minecraft.entity.passive.HorseMarking, intermediary class_5148).
package net.minecraft;

public enum class_5148 {
    field_23809, field_23810, field_23811, field_23812;
}
