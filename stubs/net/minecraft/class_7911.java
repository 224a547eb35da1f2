// Stand-in for Minecraft 1.21.1's TaskRunnable (net.minecraft.entity.ai.brain.task.TaskRunnable, intermediary class_7911).
package net.minecraft;

/** The body of a single-tick task. */
@FunctionalInterface
public interface class_7911<E extends class_1309> {
    boolean method_47337(class_3218 world, E entity, long time);  // trigger
}
