// Stand-in for Minecraft 1.21.1's Bootstrap (net.minecraft.Bootstrap, intermediary class_2966).
package net.minecraft;

import java.lang.invoke.MethodHandles;

/**
 * Loads the built-in registries and the vanilla content that fills them, once, as the game does
 * before anything else runs; after it, the vanilla entries can be found by id.
 */
public final class class_2966 {
    private static volatile boolean initialized;

    private class_2966() {
    }

    public static void method_12851() {  // initialize
        if (initialized) return;
        synchronized (class_2966.class) {
            if (initialized) return;
            initialized = true;
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            for (Class<?> holder : new Class<?>[] {
                    class_7923.class, class_2246.class, class_1802.class, class_1299.class, class_2591.class, class_3417.class,
                    class_1294.class, class_5134.class, class_1847.class, class_2398.class, class_9334.class, class_3917.class,
                    class_1865.class, class_5712.class, class_3031.class, class_4652.class, class_3468.class,
                    class_5338.class, class_201.class, class_131.class, class_6647.class}) {
                try {
                    lookup.ensureInitialized(holder);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot load " + holder.getName(), e);
                }
            }
        }
    }
}
