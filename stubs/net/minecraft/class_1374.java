// Stand-in for Minecraft 1.21.1's EscapeDangerGoal (net.minecraft.entity.ai.goal.EscapeDangerGoal, intermediary class_1374).
package net.minecraft;

public class class_1374 extends class_1352 {
}
