// Stand-in for Minecraft 1.21.1's LookAtMobWithIntervalTask (net.minecraft.entity.ai.brain.task.LookAtMobWithIntervalTask, intermediary class_7895).
package net.minecraft;

public class class_7895 {
    /** Looks at a nearby mob of the type now and then; the stand-in's brains never run it. */
    public static class_7893<class_1309> method_47069(class_1299<?> type, float maxDistance, class_6019 interval) {  // follow
        return new class_7894<>() {
            @Override
            public boolean method_47337(class_3218 world, class_1309 entity, long time) { return false; }
        };
    }
}
