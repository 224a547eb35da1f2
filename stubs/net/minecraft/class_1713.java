// Stand-in for Minecraft 1.21.1's SlotActionType (net.minecraft.screen.slot.SlotActionType, intermediary class_1713).
package net.minecraft;

public enum class_1713 {
    field_7791, field_7794;
}
