// Stand-in for Minecraft 1.21.1's StructurePiece (net.minecraft.structure.StructurePiece, intermediary class_3443).
package net.minecraft;

public class class_3443 {
    protected class_3443() {}
    public class_2487 method_14946(class_6625 arg0) { return null; }  // toNbt
}
