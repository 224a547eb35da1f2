// Stand-in for Minecraft 1.21.1's StrollTask (net.minecraft.entity.ai.brain.task.StrollTask, intermediary class_4818).
package net.minecraft;

public class class_4818 {
    public static class_7894<class_1314> method_47015(float speed, int horizontalRadius, int verticalRadius) {  // create
        return idle();
    }

    public static class_7893<class_1314> method_47025(float speed) {  // createSolidTargeting
        return idle();
    }

    /** The stand-in's brains never run a stroll. */
    private static class_7894<class_1314> idle() {
        return new class_7894<>() {
            @Override
            public boolean method_47337(class_3218 world, class_1314 entity, long time) { return false; }
        };
    }
}
