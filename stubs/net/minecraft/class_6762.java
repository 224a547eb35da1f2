// Stand-in for Minecraft 1.21.1's TickScheduler (net.minecraft.world.tick.TickScheduler, intermediary class_6762).
package net.minecraft;

public interface class_6762<T> {
    void method_39363(class_6760<T> orderedTick);  // scheduleTick

    boolean method_8674(class_2338 pos, T type);  // isQueued

    int method_20825();  // getTickCount
}
