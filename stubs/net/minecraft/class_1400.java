// Stand-in for Minecraft 1.21.1's ActiveTargetGoal (net.minecraft.entity.ai.goal.ActiveTargetGoal, intermediary class_1400).
package net.minecraft;

public class class_1400<T extends class_1309> extends class_1352 {
    public class_1400(class_1308 arg0, java.lang.Class arg1, boolean arg2) {}
    public class_1400(class_1308 arg0, java.lang.Class arg1, boolean arg2, boolean arg3) {}
    public class_1400(class_1308 arg0, java.lang.Class arg1, boolean arg2, java.util.function.Predicate arg3) {}
    public class_1400(class_1308 arg0, java.lang.Class arg1, int arg2, boolean arg3, boolean arg4, java.util.function.Predicate arg5) {}
    protected class_1400() {}
}
