// Stand-in for Minecraft 1.21.1's GoTowardsLookTargetTask (net.minecraft.entity.ai.brain.task.GoTowardsLookTargetTask, intermediary class_4120).
package net.minecraft;

public class class_4120 {
    /** Walks to the look target; the stand-in's brains never run it. */
    public static class_7894<class_1309> method_47104(float speed, int completionRange) {  // create
        return new class_7894<>() {
            @Override
            public boolean method_47337(class_3218 world, class_1309 entity, long time) { return false; }
        };
    }
}
