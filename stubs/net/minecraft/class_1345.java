// Stand-in for Minecraft 1.21.1's EatGrassGoal (net.minecraft.entity.ai.goal.EatGrassGoal, intermediary class_1345).
package net.minecraft;

public class class_1345 extends class_1352 {
    public class_1345(class_1308 arg0) {}
    protected class_1345() {}
}
