// Stand-in for Minecraft 1.21.1's StructurePoolElement (net.minecraft.structure.pool.StructurePoolElement, intermediary class_3784).
package net.minecraft;

public class class_3784 {
    public class_3784(class_3785.class_3786 arg0) {}
    protected class_3784() {}
    public java.util.List method_16627(class_3485 arg0, class_2338 arg1, class_2470 arg2, class_5819 arg3) { return null; }  // getStructureBlockInfos
    public class_3341 method_16628(class_3485 arg0, class_2338 arg1, class_2470 arg2) { return null; }  // getBoundingBox
    public static java.util.function.Function method_30434(java.lang.String arg0) { return null; }  // ofSingle
}
