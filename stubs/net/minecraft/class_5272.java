// Stand-in for Minecraft 1.21.1's ModelPredicateProviderRegistry (net.minecraft.client.item.ModelPredicateProviderRegistry, intermediary class_5272).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** The item model predicates registered for each item, by predicate id. */
@SuppressWarnings("deprecation")
public class class_5272 {
    private static final Map<class_1792, Map<class_2960, class_1800>> ITEM_SPECIFIC = new HashMap<>();

    public static void method_27879(class_1792 item, class_2960 id, class_6395 provider) {  // register
        register(item, id, provider);
    }

    /** NeoForge's overload, taking an unclamped provider. */
    public static void method_27879(class_1792 item, class_2960 id, class_1800 provider) {
        register(item, id, provider);
    }

    private static synchronized void register(class_1792 item, class_2960 id, class_1800 provider) {
        ITEM_SPECIFIC.computeIfAbsent(item, key -> new HashMap<>()).put(id, provider);
    }
}
