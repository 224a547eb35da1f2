// Stand-in for Minecraft 1.21.1's StructurePlacementData (net.minecraft.structure.StructurePlacementData, intermediary class_3492).
package net.minecraft;

/** The builder StructureTemplate placement takes; nothing here reads its settings back, so the setters only chain. */
public class class_3492 {
    public class_3492 method_15112(class_5819 random) { return this; }  // setRandom
    public class_3492 method_15123(class_2470 rotation) { return this; }  // setRotation
    public class_3492 method_15125(class_2415 mirror) { return this; }  // setMirror
    public class_3492 method_15131(boolean updateNeighbors) { return this; }  // setUpdateNeighbors
    public class_3492 method_15133(boolean ignoreEntities) { return this; }  // setIgnoreEntities
    public class_3492 method_16184(class_3491 processor) { return this; }  // addProcessor
}
