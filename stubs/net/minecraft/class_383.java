// Stand-in for Minecraft 1.21.1's RenderableGlyph (net.minecraft.client.font.RenderableGlyph, intermediary class_383).
package net.minecraft;

public class class_383 {
}
