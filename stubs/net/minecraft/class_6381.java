// Stand-in for Minecraft 1.21.1's NarrationPart (net.minecraft.client.gui.screen.narration.NarrationPart, intermediary class_6381).
package net.minecraft;

/** What a piece of narration says. */
public enum class_6381 {
    field_33788,  // TITLE
    field_33789,  // POSITION
    field_33790,  // HINT
    field_33791  // USAGE
}
