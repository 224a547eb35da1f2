// Stand-in for Minecraft 1.21.1's PrioritizedGoal (net.minecraft.entity.ai.goal.PrioritizedGoal, intermediary class_4135).
package net.minecraft;

public class class_4135 extends class_1352 {
    public class_4135(int arg0, class_1352 arg1) {}
    protected class_4135() {}
    public int method_19057() { return 0; }  // getPriority
    public class_1352 method_19058() { return null; }  // getGoal
}
