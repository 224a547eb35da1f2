// Stand-in for Minecraft 1.21.1's MoveToTargetPosGoal (net.minecraft.entity.ai.goal.MoveToTargetPosGoal, intermediary class_1367).
package net.minecraft;

public abstract class class_1367 extends class_1352 {
    public class_1367(class_1314 arg0, double arg1, int arg2) {}
    public class_1367(class_1314 arg0, double arg1, int arg2, int arg3) {}
    protected class_1367() {}
}
