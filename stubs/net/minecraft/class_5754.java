// Stand-in for Minecraft 1.21.1's TemptTask (net.minecraft.entity.ai.brain.task.TemptTask, intermediary class_5754).
package net.minecraft;

public class class_5754 extends class_4097<class_1314> {
    private final java.util.function.Function<class_1309, Float> speed;
    private final java.util.function.Function<class_1309, Double> stopDistance;

    public class_5754(java.util.function.Function<class_1309, Float> speed) {
        this(speed, entity -> 2.5);
    }

    public class_5754(java.util.function.Function<class_1309, Float> speed, java.util.function.Function<class_1309, Double> stopDistance) {
        super(com.google.common.collect.ImmutableMap.of(), 100);
        this.speed = speed;
        this.stopDistance = stopDistance;
    }
    /**
     * Always 0 here, ignoring the speed function; Minecraft returns that function applied to the
     * entity.
     */
    public float method_33196(class_1314 arg0) { return 0; }  // getSpeed
    protected void method_33200(class_3218 arg0, class_1314 arg1, long arg2) {}
}
