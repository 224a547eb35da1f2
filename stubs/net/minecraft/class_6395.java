// Stand-in for Minecraft 1.21.1's ClampedModelPredicateProvider (net.minecraft.client.item.ClampedModelPredicateProvider, intermediary class_6395).
package net.minecraft;

/** An item model predicate whose value is kept between 0 and 1. */
@FunctionalInterface
@SuppressWarnings("deprecation")
public interface class_6395 extends class_1800 {
    float method_27878(class_1799 stack, class_638 world, class_1309 entity, int seed);  // unclampedCall

    @Override
    default float call(class_1799 stack, class_638 world, class_1309 entity, int seed) {
        return Math.max(0.0F, Math.min(1.0F, method_27878(stack, world, entity, seed)));
    }
}
