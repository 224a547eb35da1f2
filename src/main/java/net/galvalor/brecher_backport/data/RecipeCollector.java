package net.galvalor.brecher_backport.data;

import net.minecraft.class_161;
import net.minecraft.class_1860;
import net.minecraft.class_2960;
import net.minecraft.class_5797;
import net.minecraft.class_8779;

/**
 * Where a provider's recipes go: each recipe is handed over with its id and its advancement.
 */
@FunctionalInterface
public interface RecipeCollector {
    /**
     * Accepts one recipe.
     *
     * @param id the recipe id
     * @param recipe the recipe
     * @param advancementPart the recipe's advancement
     */
    void accept(class_2960 id, class_1860<?> recipe, class_8779 advancementPart);

    /**
     * A recipe advancement builder parented to the root recipe advancement.
     */
    static class_161.class_162 rootedRecipeAdvancement() {
        // Every advancement built from this shares the same root parent. Callers add their own
        // criteria and rewards.
        return class_161.class_162.method_51698()
                .method_708(class_5797.field_39377);
    }
}
