// Stand-in for Minecraft 1.21.1's PathNode (net.minecraft.entity.ai.pathing.PathNode, intermediary class_9).
package net.minecraft;

public class class_9 {
    public class_9(int arg0, int arg1, int arg2) {}
    protected class_9() {}
}
