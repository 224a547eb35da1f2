// Stand-in for Minecraft 1.21.1's ZombieAttackGoal (net.minecraft.entity.ai.goal.ZombieAttackGoal, intermediary class_1396).
package net.minecraft;

public class class_1396 extends class_1366 {
    public class_1396(class_1642 arg0, double arg1, boolean arg2) {}
    protected class_1396() {}
}
