// Stand-in for Minecraft 1.21.1's MemoryQueryResult (net.minecraft.entity.ai.brain.MemoryQueryResult, intermediary class_7906).
package net.minecraft;

/** One memory of the brain a task runs on, to read, set or forget. */
public final class class_7906<F, V> {
    private final java.util.function.Supplier<class_4095<?>> brain;
    private final class_4140<V> memory;

    public class_7906(java.util.function.Supplier<class_4095<?>> brain, class_4140<V> memory) {
        this.brain = brain;
        this.memory = memory;
    }

    public V method_47250() { return this.brain.get().method_18904(this.memory).orElse(null); }  // getValue
    public void method_47249(V value) { this.brain.get().method_18878(this.memory, value); }  // remember
    public void method_47248() { this.brain.get().method_18875(this.memory); }  // forget
}
