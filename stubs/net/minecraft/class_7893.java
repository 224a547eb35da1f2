// Stand-in for Minecraft 1.21.1's Task (net.minecraft.entity.ai.brain.task.Task, intermediary class_7893).
package net.minecraft;

/** Something a brain runs in an activity. */
public interface class_7893<E extends class_1309> {
    boolean method_18922(class_3218 world, E entity, long time);  // tryStarting

    default void method_18923(class_3218 world, E entity, long time) {}  // tick

    default void method_18925(class_3218 world, E entity, long time) {}  // stop

    default java.lang.String method_18906() { return this.getClass().getSimpleName(); }  // getName
}
