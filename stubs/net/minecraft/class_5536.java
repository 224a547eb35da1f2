// Stand-in for Minecraft 1.21.1's ClickType (net.minecraft.util.ClickType, intermediary class_5536).
package net.minecraft;

public enum class_5536 {
    field_27013,  // LEFT
    field_27014  // RIGHT
}
