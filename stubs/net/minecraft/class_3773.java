// Stand-in for Minecraft 1.21.1's StructurePieceType (net.minecraft.structure.StructurePieceType, intermediary class_3773).
package net.minecraft;

/** Reads a structure piece back from its saved compound. */
@FunctionalInterface
public interface class_3773 {
    class_3443 load(class_6625 context, class_2487 nbt);
}
