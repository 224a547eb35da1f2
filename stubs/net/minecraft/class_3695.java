// Stand-in for Minecraft 1.21.1's Profiler (net.minecraft.util.profiler.Profiler, intermediary class_3695).
package net.minecraft;

/** Profiling sections; the stand-in measures nothing. */
public interface class_3695 {
    class_3695 field_16280 = new class_3695() {  // DUMMY
    };

    default void method_15396(String location) {  // push
    }

    default void method_15407() {  // pop
    }
}
