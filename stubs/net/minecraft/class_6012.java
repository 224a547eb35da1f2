// Stand-in for Minecraft 1.21.1's Pool (net.minecraft.util.collection.Pool, intermediary class_6012).
package net.minecraft;

import java.util.List;
import java.util.Optional;

/** Weighted entries to draw from. */
public class class_6012<E extends class_6008> {
    private final int totalWeight;
    private final List<E> entries;

    public class_6012(List<? extends E> entries) {
        this.entries = List.copyOf(entries);
        // The total is summed in an int with no overflow check, unlike the game's pool, which
        // rejects weights that add up to more than Integer.MAX_VALUE.
        int sum = 0;
        for (E e : this.entries) sum += e.method_34979().method_34976();
        this.totalWeight = sum;
    }

    @SafeVarargs
    public static <E extends class_6008> class_6012<E> method_34989(E... entries) { return new class_6012<>(List.of(entries)); }  // of

    public static <E extends class_6008> class_6012<E> method_34988(List<E> entries) { return new class_6012<>(entries); }  // of

    public boolean method_34993() { return entries.isEmpty(); }  // isEmpty

    public List<E> method_34994() { return entries; }  // getEntries

    public Optional<E> method_34992(class_5819 random) {  // getOrEmpty
        if (totalWeight == 0) return Optional.empty();
        int i = random.method_43048(totalWeight);
        for (E e : entries) {
            i -= e.method_34979().method_34976();
            if (i < 0) return Optional.of(e);
        }
        return Optional.empty();
    }
}
