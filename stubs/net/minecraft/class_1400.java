// Stand-in for Minecraft 1.21.1's ActiveTargetGoal (net.minecraft.entity.ai.goal.ActiveTargetGoal, intermediary class_1400).
package net.minecraft;

/** Targets a nearby entity of a class that passes the predicate, now and then. */
public class class_1400<T extends class_1309> extends class_1352 {
    private final class_1308 mob;
    private final Class<T> targetClass;
    private final int reciprocalChance;
    private final boolean checkVisibility;
    private final boolean checkCanNavigate;
    private final java.util.function.Predicate<class_1309> targetPredicate;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this(mob, targetClass, 10, checkVisibility, false, null);
    }

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, boolean checkCanNavigate) {
        this(mob, targetClass, 10, checkVisibility, checkCanNavigate, null);
    }

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, java.util.function.Predicate<class_1309> targetPredicate) {
        this(mob, targetClass, 10, checkVisibility, false, targetPredicate);
    }

    public class_1400(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility, boolean checkCanNavigate,
            java.util.function.Predicate<class_1309> targetPredicate) {
        this.mob = mob;
        this.targetClass = targetClass;
        // Kept as given here; Minecraft converts it with toGoalTicks, (n + 1) / 2, so the default
        // 10 becomes 5, and sets the goal's target control.
        this.reciprocalChance = reciprocalChance;
        this.checkVisibility = checkVisibility;
        this.checkCanNavigate = checkCanNavigate;
        this.targetPredicate = targetPredicate;
    }
}
