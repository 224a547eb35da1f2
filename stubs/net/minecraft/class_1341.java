// Stand-in for Minecraft 1.21.1's AnimalMateGoal (net.minecraft.entity.ai.goal.AnimalMateGoal, intermediary class_1341).
package net.minecraft;

public class class_1341 extends class_1352 {
    public class_1341(class_1429 arg0, double arg1) {}
    public class_1341(class_1429 arg0, double arg1, java.lang.Class arg2) {}
    protected class_1341() {}
}
