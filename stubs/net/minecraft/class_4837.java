// Stand-in for Minecraft 1.21.1's PiglinActivity (net.minecraft.entity.mob.PiglinActivity, intermediary class_4837).
package net.minecraft;

public enum class_4837 {
    field_25165, field_25166;
}
