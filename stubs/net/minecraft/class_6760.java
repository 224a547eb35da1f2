// Stand-in for Minecraft 1.21.1's OrderedTick (net.minecraft.world.tick.OrderedTick, intermediary class_6760).
package net.minecraft;

/** A tick scheduled for a block or fluid at a position, due at a world time. */
public record class_6760<T>(T type, class_2338 pos, long triggerTick, long subTickOrder) {
}
