// Stand-in for Minecraft 1.21.1's FleeTask (net.minecraft.entity.ai.brain.task.FleeTask, intermediary class_6028).
package net.minecraft;

public class class_6028<E extends class_1314> extends class_4097<E> {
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
