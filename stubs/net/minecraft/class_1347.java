// Stand-in for Minecraft 1.21.1's SwimGoal (net.minecraft.entity.ai.goal.SwimGoal, intermediary class_1347).
package net.minecraft;

public class class_1347 extends class_1352 {
    public class_1347(class_1308 arg0) {}
    protected class_1347() {}
}
