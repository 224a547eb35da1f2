// Stand-in for Minecraft 1.21.1's EnchantmentEffectEntry (net.minecraft.enchantment.effect.EnchantmentEffectEntry, intermediary class_9698).
package net.minecraft;

import java.util.Optional;

/** An enchantment effect and the loot condition under which it applies. */
public record class_9698<T>(T comp_2680, Optional<class_5341> requirements) {  // effect, requirements
    public boolean method_60006(class_47 context) {  // test
        return requirements.map(condition -> condition.test(context)).orElse(true);
    }
}
