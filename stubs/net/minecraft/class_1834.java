// Stand-in for Minecraft 1.21.1's ToolMaterials (net.minecraft.item.ToolMaterials, intermediary class_1834).
package net.minecraft;

public enum class_1834 implements class_1832 {
    field_22033, field_8922, field_8923, field_8929, field_8930;
}
