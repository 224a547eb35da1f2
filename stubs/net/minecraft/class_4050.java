// Stand-in for Minecraft 1.21.1's EntityPose (net.minecraft.entity.EntityPose, intermediary class_4050).
package net.minecraft;

public enum class_4050 {
    field_18076, field_18077, field_18078, field_18079, field_18080, field_18081, field_18082, field_30095, field_40118;
}
