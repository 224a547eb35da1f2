// Stand-in for Minecraft 1.21.1's AttributeEnchantmentEffect (net.minecraft.enchantment.effect.AttributeEnchantmentEffect, intermediary class_9720).
package net.minecraft;

/** While active, gives the entity a temporary modifier of one attribute, scaled by the enchantment level. */
public record class_9720(class_2960 id, class_6880<class_1320> attribute, class_9704 amount, class_1322.class_1323 operation)
        implements class_9722 {

    /** The modifier for the level, its id suffixed with the slot's name. */
    public class_1322 method_60228(int level, class_3542 suffix) {  // createAttributeModifier
        class_2960 modifierId = id.method_48331("/" + suffix.method_15434());
        return new class_1322(modifierId, amount.value(level), operation);
    }

    @Override
    public void method_60221(class_3218 world, int level, class_9699 context, class_1297 user, class_243 pos, boolean newlyApplied) {  // apply
        if (newlyApplied && user instanceof class_1309 living) {
            class_1324 instance = living.method_5996(attribute);
            if (instance != null) {
                instance.method_6200(method_60228(level, context.slot()).comp_2447());
                instance.method_26835(method_60228(level, context.slot()));
            }
        }
    }

    @Override
    public void method_60222(class_9699 context, class_1297 user, class_243 pos, int level) {  // remove
        if (user instanceof class_1309 living) {
            class_1324 instance = living.method_5996(attribute);
            if (instance != null) instance.method_6200(method_60228(level, context.slot()).comp_2447());
        }
    }
}
