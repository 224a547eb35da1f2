// Stand-in for Minecraft 1.21.1's LootContextParameter (net.minecraft.loot.context.LootContextParameter, intermediary class_169).
package net.minecraft;

/** A named, typed value a loot context may carry. */
public class class_169<T> {
    private final class_2960 id;

    public class_169(class_2960 id) { this.id = id; }

    @Override
    public String toString() { return "<parameter " + id + ">"; }
}
