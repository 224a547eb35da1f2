// Stand-in for Minecraft 1.21.1's MapPostProcessingComponent (net.minecraft.component.type.MapPostProcessingComponent, intermediary class_9295).
package net.minecraft;

public enum class_9295 {
    field_49353, field_49354;
}
