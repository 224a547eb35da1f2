// Stand-in for Minecraft 1.21.1's ModelPredicateProvider (net.minecraft.client.item.ModelPredicateProvider, intermediary class_1800).
package net.minecraft;

/** An item model predicate: a value for a stack, in a world, held by an entity (unclamped). */
@Deprecated
@FunctionalInterface
public interface class_1800 {
    float call(class_1799 stack, class_638 world, class_1309 entity, int seed);
}
