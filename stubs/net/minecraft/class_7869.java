// Stand-in for Minecraft 1.21.1's StructurePlacementCalculator (net.minecraft.world.gen.chunk.placement.StructurePlacementCalculator, intermediary class_7869).
package net.minecraft;

public class class_7869 {
    public class_7869(class_7138 arg0, class_1966 arg1, long arg2, long arg3, java.util.List arg4) {}
    protected class_7869() {}
    public java.util.List method_46697() { return null; }  // getStructureSets
    public static class_7869 method_46703(class_7138 arg0, long arg1, class_1966 arg2, java.util.stream.Stream arg3) { return null; }  // create
}
