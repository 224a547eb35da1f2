// Stand-in for Minecraft 1.21.1's StructurePiecesCollector (net.minecraft.structure.StructurePiecesCollector, intermediary class_6626).
package net.minecraft;

public class class_6626 {
    public class_6624 method_38714() { return null; }  // toList
}
