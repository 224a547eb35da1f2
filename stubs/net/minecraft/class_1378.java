// Stand-in for Minecraft 1.21.1's SwimAroundGoal (net.minecraft.entity.ai.goal.SwimAroundGoal, intermediary class_1378).
package net.minecraft;

/** Wanders about in water. */
public class class_1378 extends class_1379 {
    public class_1378(class_1314 mob, double speed, int chance) {
        super(mob, speed, chance);
    }
}
