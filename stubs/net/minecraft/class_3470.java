// Stand-in for Minecraft 1.21.1's SimpleStructurePiece (net.minecraft.structure.SimpleStructurePiece, intermediary class_3470).
package net.minecraft;

public class class_3470 {
    protected class_3470() {}
}
