// Stand-in for Minecraft 1.21.1's TemptGoal (net.minecraft.entity.ai.goal.TemptGoal, intermediary class_1391).
package net.minecraft;

/** Follows a player holding a tempting item. */
public class class_1391 extends class_1352 {
    private final class_1314 mob;
    private final double speed;
    private final java.util.function.Predicate<class_1799> foodPredicate;
    private final boolean canBeScared;

    public class_1391(class_1314 mob, double speed, java.util.function.Predicate<class_1799> foodPredicate, boolean canBeScared) {
        this.mob = mob;
        this.speed = speed;
        this.foodPredicate = foodPredicate;
        this.canBeScared = canBeScared;
    }
}
