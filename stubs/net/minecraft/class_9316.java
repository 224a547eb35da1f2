// Stand-in for Minecraft 1.21.1's PathContext (net.minecraft.entity.ai.pathing.PathContext, intermediary class_9316).
package net.minecraft;

public class class_9316 {
    public class_9316(class_1941 arg0, class_1308 arg1) {}
    protected class_9316() {}
    public class_2338 method_57624() { return null; }  // getEntityPos
}
