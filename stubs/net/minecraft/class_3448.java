// Stand-in for Minecraft 1.21.1's StatType (net.minecraft.stat.StatType, intermediary class_3448).
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

public class class_3448<T> implements Iterable<class_3445<T>> {
    private final class_2378<T> registry;
    private final Map<T, class_3445<T>> stats = new IdentityHashMap<>();
    private final class_2561 name;

    public class_3448(class_2378<T> registry, class_2561 name) {
        this.registry = registry;
        this.name = name;
    }

    public boolean method_14958(T key) { return stats.containsKey(key); }  // hasStat

    /**
     * The formatter is dropped here, while Minecraft stores it in the newly made stat.
     */
    public class_3445<T> method_14955(T key, class_3446 formatter) {  // getOrCreateStat
        return stats.computeIfAbsent(key, k -> new class_3445<>(this, k));
    }

    public class_3445<T> method_14956(T key) { return method_14955(key, class_3446.field_16975); }  // getOrCreateStat

    public class_2378<T> method_14959() { return registry; }  // getRegistry

    public class_2561 method_14960() { return name; }  // getName

    @Override
    public Iterator<class_3445<T>> iterator() { return stats.values().iterator(); }
}
