// Stand-in for Minecraft 1.21.1's StructureProcessorList (net.minecraft.structure.processor.StructureProcessorList, intermediary class_5497).
package net.minecraft;

import java.util.List;

/** The processors a structure template is placed through, in order. */
public class class_5497 {
    private final List<class_3491> list;

    public class_5497(List<class_3491> list) {
        this.list = list;
    }

    public List<class_3491> method_31027() {  // getList
        return list;
    }
}
