// Stand-in for Minecraft 1.21.1's EnchantmentEffectContext (net.minecraft.enchantment.EnchantmentEffectContext, intermediary class_9699).
package net.minecraft;

import java.util.function.Consumer;

/** The stack an enchantment effect acts through, its slot, owner and what happens when it breaks. */
public record class_9699(class_1799 stack, class_1304 slot, class_1309 owner, Consumer<class_1792> onBreak) {
    public class_9699(class_1799 stack, class_1304 slot, class_1309 owner) {
        this(stack, slot, owner, item -> {});
    }
}
