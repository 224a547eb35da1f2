// Stand-in for Minecraft 1.21.1's SingleTickTask (net.minecraft.entity.ai.brain.task.SingleTickTask, intermediary class_7894).
package net.minecraft;

/** A task that does its work in the tick it starts. */
public abstract class class_7894<E extends class_1309> implements class_7893<E>, class_7911<E> {
    @Override
    public final boolean method_18922(class_3218 world, E entity, long time) {  // tryStarting
        return this.method_47337(world, entity, time);
    }
}
