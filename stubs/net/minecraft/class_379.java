// Stand-in for Minecraft 1.21.1's Glyph (net.minecraft.client.font.Glyph, intermediary class_379).
package net.minecraft;

public class class_379 {
}
