// Stand-in for Minecraft 1.21.1's RecipeExporter (net.minecraft.data.server.recipe.RecipeExporter, intermediary class_8790).
package net.minecraft;

import net.neoforged.neoforge.common.conditions.ICondition;

/**
 * Where recipe builders hand their recipes. An exporter overrides {@link #method_53819} (the game's
 * form) or, under NeoForge, {@link #accept} (NeoForge's form with load conditions); each form
 * reaches the other. The same holds for {@link #method_53818} and {@link #advancement}.
 */
public interface class_8790 {
    default void method_53819(class_2960 recipeId, class_1860<?> recipe, class_8779 advancement) {  // accept
        accept(recipeId, recipe, advancement);
    }

    /** NeoForge's form. */
    default void accept(class_2960 recipeId, class_1860<?> recipe, class_8779 advancement, ICondition... conditions) {
        throw new UnsupportedOperationException("This recipe exporter overrides neither accept form");
    }

    default class_161.class_162 method_53818() {  // getAdvancementBuilder
        return advancement();
    }

    /** NeoForge's name for {@link #method_53818}; an exporter overrides one of the two. */
    default class_161.class_162 advancement() {
        throw new UnsupportedOperationException("This recipe exporter overrides neither advancement form");
    }
}
