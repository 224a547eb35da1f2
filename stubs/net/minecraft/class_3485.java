// Stand-in for Minecraft 1.21.1's StructureTemplateManager (net.minecraft.structure.StructureTemplateManager, intermediary class_3485).
package net.minecraft;

public class class_3485 {
    protected class_3485() {}
    public class_3499 method_15091(class_2960 arg0) { return null; }  // getTemplateOrBlank
    public java.util.Optional method_15094(class_2960 arg0) { return null; }  // getTemplate
}
