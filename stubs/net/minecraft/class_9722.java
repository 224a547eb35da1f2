// Stand-in for Minecraft 1.21.1's EnchantmentLocationBasedEffect (net.minecraft.enchantment.effect.EnchantmentLocationBasedEffect, intermediary class_9722).
package net.minecraft;

/** An enchantment effect that starts when its conditions begin to hold and stops when they end. */
public interface class_9722 {
    void method_60221(class_3218 world, int level, class_9699 context, class_1297 user, class_243 pos, boolean newlyApplied);  // apply

    default void method_60222(class_9699 context, class_1297 user, class_243 pos, int level) {}  // remove
}
