// Stand-in for Minecraft 1.21.1's HandledScreens (net.minecraft.client.gui.screen.ingame.HandledScreens, intermediary class_3929).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Maps screen handler types to the screens that show them. */
public class class_3929 {
    private static final Map<class_3917<?>, class_3929.class_3930<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {}

    public static <M extends class_1703, U extends class_437 & class_3936<M>> void method_17542(class_3917<? extends M> type, class_3929.class_3930<M, U> provider) {  // register
        class_3929.class_3930<?, ?> previous = PROVIDERS.put(type, provider);
        if (previous != null) {
            throw new IllegalStateException("Duplicate registration for " + type);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_1703> class_3929.class_3930<T, ?> getProvider(class_3917<T> type) {
        return (class_3929.class_3930<T, ?>) PROVIDERS.get(type);
    }

    /** Creates the screen for a screen handler. */
    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437 & class_3936<T>> {
        U create(T handler, class_1661 playerInventory, class_2561 title);
    }
}
