// Stand-in for Minecraft 1.21.1's StructurePlacementData (net.minecraft.structure.StructurePlacementData, intermediary class_3492).
package net.minecraft;

public class class_3492 {
    public class_3492 method_15112(class_5819 arg0) { return null; }  // setRandom
    public class_3492 method_15123(class_2470 arg0) { return null; }  // setRotation
    public class_3492 method_15125(class_2415 arg0) { return null; }  // setMirror
    public class_3492 method_15131(boolean arg0) { return null; }  // setUpdateNeighbors
    public class_3492 method_15133(boolean arg0) { return null; }  // setIgnoreEntities
    public class_3492 method_16184(class_3491 arg0) { return null; }  // addProcessor
}
