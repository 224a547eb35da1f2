// Stand-in for Minecraft 1.21.1's TemptGoal (net.minecraft.entity.ai.goal.TemptGoal, intermediary class_1391).
package net.minecraft;

public class class_1391 extends class_1352 {
    public class_1391(class_1314 arg0, double arg1, java.util.function.Predicate arg2, boolean arg3) {}
    protected class_1391() {}
}
