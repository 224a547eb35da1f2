// Stand-in for Minecraft 1.21.1's MeleeAttackGoal (net.minecraft.entity.ai.goal.MeleeAttackGoal, intermediary class_1366).
package net.minecraft;

public class class_1366 extends class_1352 {
    public class_1366(class_1314 arg0, double arg1, boolean arg2) {}
    protected class_1366() {}
    protected void method_28346() {}  // resetCooldown
    protected boolean method_28347() { return false; }  // isCooledDown
    protected int method_28348() { return 0; }  // getCooldown
    protected int method_28349() { return 0; }  // getMaxCooldown
}
