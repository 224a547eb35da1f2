// Stand-in for Minecraft 1.21.1's PistonBehavior (net.minecraft.block.piston.PistonBehavior, intermediary class_3619).
package net.minecraft;

public enum class_3619 {
    field_15972, field_15971, field_15975, field_15970, field_15974;  // NORMAL, DESTROY, BLOCK, IGNORE, PUSH_ONLY
}
