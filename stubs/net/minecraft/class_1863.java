// Stand-in for Minecraft 1.21.1's RecipeManager (net.minecraft.recipe.RecipeManager, intermediary class_1863).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/** The loaded recipes, by id. */
public class class_1863 {
    private final Map<class_2960, class_8786<?>> recipes = new LinkedHashMap<>();

    public class_1863(class_7225.class_7874 registries) {}

    protected class_1863() {}

    /** Replaces the loaded recipes, as a data pack reload does. */
    public void method_20702(Iterable<class_8786<?>> entries) {  // setRecipes
        recipes.clear();
        entries.forEach(this::add);
    }

    /** Adds a recipe (the stand-in loads no data packs). */
    void add(class_8786<?> entry) { recipes.put(entry.comp_1932(), entry); }

    public Optional<class_8786<?>> method_8130(class_2960 id) {  // get
        return Optional.ofNullable(recipes.get(id));
    }

    /** The first recipe of the type that matches the input. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> method_8132(class_3956<T> type, I input, class_1937 world) {  // getFirstMatch
        for (class_8786<?> entry : recipes.values()) {
            class_1860 recipe = entry.comp_1933();
            if (recipe.method_17716() == type && recipe.method_8115(input, world)) return Optional.of((class_8786<T>) entry);
        }
        return Optional.empty();
    }
}
