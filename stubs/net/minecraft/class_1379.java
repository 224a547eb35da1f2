// Stand-in for Minecraft 1.21.1's WanderAroundGoal (net.minecraft.entity.ai.goal.WanderAroundGoal, intermediary class_1379).
package net.minecraft;

/** Walks to random nearby spots now and then. */
public class class_1379 extends class_1352 {
    private final class_1314 mob;
    private final double speed;
    private final int chance;
    private final boolean canDespawn;

    public class_1379(class_1314 mob, double speed) {
        this(mob, speed, 120);
    }

    public class_1379(class_1314 mob, double speed, int chance) {
        this(mob, speed, chance, true);
    }

    public class_1379(class_1314 mob, double speed, int chance, boolean canDespawn) {
        this.mob = mob;
        this.speed = speed;
        this.chance = chance;
        this.canDespawn = canDespawn;
    }
}
