// Stand-in for Minecraft 1.21.1's StructureProcessorList (net.minecraft.structure.processor.StructureProcessorList, intermediary class_5497).
package net.minecraft;

public class class_5497 {
    public class_5497(java.util.List arg0) {}
    protected class_5497() {}
    public java.util.List method_31027() { return null; }  // getList
}
