// Stand-in for Minecraft 1.21.1's EscapeDangerGoal (net.minecraft.entity.ai.goal.EscapeDangerGoal, intermediary class_1374).
package net.minecraft;

/** Runs from danger (damage, fire), for damage of the types in a tag. */
public class class_1374 extends class_1352 {
    private final class_1314 mob;
    private final double speed;
    private final java.util.function.Function<class_1314, class_6862<class_8110>> dangerTags;

    public class_1374(class_1314 mob, double speed) {
        this(mob, speed, class_8103.field_51990);
    }

    public class_1374(class_1314 mob, double speed, class_6862<class_8110> dangerTag) {
        this(mob, speed, entity -> dangerTag);
    }

    public class_1374(class_1314 mob, double speed, java.util.function.Function<class_1314, class_6862<class_8110>> dangerTags) {
        this.mob = mob;
        this.speed = speed;
        this.dangerTags = dangerTags;
    }
}
