// Stand-in for Minecraft 1.21.1's WanderAroundGoal (net.minecraft.entity.ai.goal.WanderAroundGoal, intermediary class_1379).
package net.minecraft;

public class class_1379 extends class_1352 {
    public class_1379(class_1314 arg0, double arg1) {}
    public class_1379(class_1314 arg0, double arg1, int arg2) {}
    public class_1379(class_1314 arg0, double arg1, int arg2, boolean arg3) {}
    protected class_1379() {}
}
