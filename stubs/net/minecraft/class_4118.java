// Stand-in for Minecraft 1.21.1's RandomTask (net.minecraft.entity.ai.brain.task.RandomTask, intermediary class_4118).
package net.minecraft;

public class class_4118<E extends class_1309> extends class_4097<E> {
    private final java.util.List<com.mojang.datafixers.util.Pair<? extends class_7893<? super E>, Integer>> tasks;

    public class_4118(java.util.List<com.mojang.datafixers.util.Pair<? extends class_7893<? super E>, Integer>> tasks) {
        this(com.google.common.collect.ImmutableMap.of(), tasks);
    }

    public class_4118(java.util.Map<class_4140<?>, class_4141> requiredMemoryState, java.util.List<com.mojang.datafixers.util.Pair<? extends class_7893<? super E>, Integer>> tasks) {
        super(requiredMemoryState);
        // The stub only stores the tasks; the game picks one of them by weight and runs it.
        this.tasks = tasks;
    }
}
