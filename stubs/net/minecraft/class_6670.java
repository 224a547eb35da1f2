// Stand-in for Minecraft 1.21.1's LivingTargetCache (net.minecraft.entity.ai.brain.LivingTargetCache, intermediary class_6670).
package net.minecraft;

public class class_6670 {
    public class_6670(class_1309 arg0, java.util.List arg1) {}
    protected class_6670() {}
    public java.util.Optional method_38975(java.util.function.Predicate arg0) { return null; }  // findFirst
}
