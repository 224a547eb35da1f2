// Stand-in for Minecraft 1.21.1's SwimAroundGoal (net.minecraft.entity.ai.goal.SwimAroundGoal, intermediary class_1378).
package net.minecraft;

public class class_1378 extends class_1379 {
}
