// Stand-in for Minecraft 1.21.1's PathNodeMaker (net.minecraft.entity.ai.pathing.PathNodeMaker, intermediary class_8).
package net.minecraft;

public abstract class class_8 {
    public void method_15(boolean arg0) {}  // setCanEnterOpenDoors
    public class_7 method_17(class_9316 arg0, int arg1, int arg2, int arg3) { return null; }  // getDefaultNodeType
}
