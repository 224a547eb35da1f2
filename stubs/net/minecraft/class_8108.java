// Stand-in for Minecraft 1.21.1's DamageScaling (net.minecraft.entity.damage.DamageScaling, intermediary class_8108).
package net.minecraft;

/** Whether a damage type scales with difficulty. */
public enum class_8108 {
    field_42285,  // NEVER
    field_42286,  // WHEN_CAUSED_BY_LIVING_NON_PLAYER
    field_42287;  // ALWAYS
}
