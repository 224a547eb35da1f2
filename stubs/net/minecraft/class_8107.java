// Stand-in for Minecraft 1.21.1's DamageEffects (net.minecraft.entity.damage.DamageEffects, intermediary class_8107).
package net.minecraft;

/** The sound effect a damage type makes. */
public enum class_8107 {
    field_42278,  // HURT
    field_42279,  // THORNS
    field_42280,  // DROWNING
    field_42281,  // BURNING
    field_42282,  // POKING
    field_42283;  // FREEZING
}
