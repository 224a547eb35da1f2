// Stand-in for Minecraft 1.21.1's IronGolemLookGoal (net.minecraft.entity.ai.goal.IronGolemLookGoal, intermediary class_1372).
package net.minecraft;

public class class_1372 extends class_1352 {
    public class_1372(class_1439 arg0) {}
    protected class_1372() {}
}
