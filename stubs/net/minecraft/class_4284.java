// Stand-in for Minecraft 1.21.1's DataFixTypes (net.minecraft.datafixer.DataFixTypes, intermediary class_4284).
package net.minecraft;

/** Which data-fixer schema a saved file goes through; the stand-in upgrades nothing. */
public enum class_4284 {
    field_45077  // SAVED_DATA_MAP_DATA
}
