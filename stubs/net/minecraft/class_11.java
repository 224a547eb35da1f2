// Stand-in for Minecraft 1.21.1's Path (net.minecraft.entity.ai.pathing.Path, intermediary class_11).
package net.minecraft;

public class class_11 {
    public class_11(java.util.List arg0, class_2338 arg1, boolean arg2) {}
    protected class_11() {}
    public boolean method_21655() { return false; }  // reachesTarget
    public class_2338 method_48() { return null; }  // getTarget
}
