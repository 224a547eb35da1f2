// Stand-in for Minecraft 1.21.1's StructurePiecesList (net.minecraft.structure.StructurePiecesList, intermediary class_6624).
package net.minecraft;

import java.util.List;

/** The pieces of a generated structure. */
public record class_6624(List<class_3443> comp_132) {  // pieces
    public class_6624 {
        comp_132 = List.copyOf(comp_132);
    }
}
