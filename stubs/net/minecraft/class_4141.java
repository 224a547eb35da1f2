// Stand-in for Minecraft 1.21.1's MemoryModuleState (net.minecraft.entity.ai.brain.MemoryModuleState, intermediary class_4141).
package net.minecraft;

/** What a task requires of a memory. */
public enum class_4141 {
    field_18456,  // VALUE_PRESENT
    field_18457,  // VALUE_ABSENT
    field_18458;  // REGISTERED
}
