// Stand-in for Minecraft 1.21.1's StructurePlacement (net.minecraft.world.gen.chunk.placement.StructurePlacement, intermediary class_6874).
package net.minecraft;

/** Where the structures of a set may start. */
public abstract class class_6874 {
}
