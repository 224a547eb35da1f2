package net.galvalor.brecher_backport.feature.tweaks.systems;

import java.util.List;

import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3956;
import net.minecraft.class_9694;

/**
 * The collar colour of a bred cat or wolf: the dye that crafting the two parents' dyes together
 * gives, the way sheep wool colour is inherited. Pairs with no mixing recipe keep the colour the
 * offspring already has (vanilla copies one parent's collar at random).
 */
public final class ParentCollarBlendBehavior {
    private ParentCollarBlendBehavior() {}

    public static class_1767 selectedColor(boolean enabled, class_3218 level, class_1767 parentA,
                                          class_1767 parentB, class_1767 fallback) {
        if (!enabled) {
            return fallback;
        }
        // The recipe manager decides, so data-pack dye recipes blend collars too.
        class_9694 input = class_9694.method_59986(2, 1, List.of(
                new class_1799(class_1769.method_7803(parentA)),
                new class_1799(class_1769.method_7803(parentB))));
        return level.method_8433().method_8132(class_3956.field_17545, input, level)
                .map(recipe -> recipe.comp_1933().method_8116(input, level.method_30349()))
                .map(class_1799::method_7909)
                .filter(class_1769.class::isInstance)
                .map(item -> ((class_1769) item).method_7802())
                .orElse(fallback);
    }
}
