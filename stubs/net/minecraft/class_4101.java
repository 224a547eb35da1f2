// Stand-in for Minecraft 1.21.1's WaitTask (net.minecraft.entity.ai.brain.task.WaitTask, intermediary class_4101).
package net.minecraft;

public class class_4101 implements class_7893<class_1309> {
    private final int minRunTime;
    private final int maxRunTime;
    private long waitUntil;

    public class_4101(int minRunTime, int maxRunTime) {
        this.minRunTime = minRunTime;
        this.maxRunTime = maxRunTime;
    }

    @Override
    public boolean method_18922(class_3218 world, class_1309 entity, long time) {  // tryStarting
        // The stub waits only minRunTime; the game adds a random extra of up to maxRunTime.
        this.waitUntil = time + this.minRunTime;
        return true;
    }
}
