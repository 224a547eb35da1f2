// Stand-in for Minecraft 1.21.1's BlendingData (net.minecraft.world.gen.chunk.BlendingData, intermediary class_6749).
package net.minecraft;

/** What an old chunk keeps for blending new terrain into it; the stand-in keeps nothing. */
public class class_6749 {
}
