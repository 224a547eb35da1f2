// Stand-in for Minecraft 1.21.1's FleeTask (net.minecraft.entity.ai.brain.task.FleeTask, intermediary class_6028).
package net.minecraft;

/**
 * Runs from danger (being hurt, burning, freezing) toward a safe spot. The game declares a type
 * parameter {@code <E extends class_1314>}; it is left out here because the project's raw
 * {@code new class_6028(1.5F)} inside {@code ImmutableList.of(...)} fails inference against a
 * generic declaration under javac 21.
 */
public class class_6028 extends class_4097<class_1314> {
    private final float speed;
    private final java.util.function.Function<class_1314, class_6862<class_2248>> preferredPanicTargets;

    public class_6028(float speed) {
        this(speed, entity -> null);
    }

    public class_6028(float speed, java.util.function.Function<class_1314, class_6862<class_2248>> preferredPanicTargets) {
        super(com.google.common.collect.ImmutableMap.of(), 100, 120);
        this.speed = speed;
        this.preferredPanicTargets = preferredPanicTargets;
    }
}
