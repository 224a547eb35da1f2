// Stand-in for Minecraft 1.21.1's StructurePiecesList (net.minecraft.structure.StructurePiecesList, intermediary class_6624).
package net.minecraft;

public class class_6624 {
    public java.util.List comp_132;
    public class_6624(java.util.List arg0) {}
    protected class_6624() {}
    public java.util.List comp_132() { return null; }
}
