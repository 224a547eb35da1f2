// Stand-in for Minecraft 1.21.1's EnchantmentLocationBasedEffect (net.minecraft.enchantment.effect.EnchantmentLocationBasedEffect, intermediary class_9722).
package net.minecraft;

public interface class_9722 {
    public default void method_60221(class_3218 arg0, int arg1, class_9699 arg2, class_1297 arg3, class_243 arg4, boolean arg5) {}  // apply
    public default void method_60222(class_9699 arg0, class_1297 arg1, class_243 arg2, int arg3) {}  // remove
}
