// Stand-in for Minecraft 1.21.1's StructurePiecesCollector (net.minecraft.structure.StructurePiecesCollector, intermediary class_6626).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Collects the pieces of a structure while it is generated. */
public class class_6626 {
    private final List<class_3443> pieces = new ArrayList<>();

    public class_6624 method_38714() { return new class_6624(pieces); }  // toList
}
