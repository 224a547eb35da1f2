// Stand-in for Minecraft 1.21.1's StructureContext (net.minecraft.structure.StructureContext, intermediary class_6625).
package net.minecraft;

public class class_6625 {
    public static class_6625 method_38713(class_3218 arg0) { return null; }  // from
}
