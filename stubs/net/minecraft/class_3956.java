// Stand-in for Minecraft 1.21.1's RecipeType (net.minecraft.recipe.RecipeType, intermediary class_3956).
package net.minecraft;

/** A kind of recipe (crafting, smelting, ...). */
public interface class_3956<T extends class_1860<?>> {
    class_3956<class_3955> field_17545 = of("crafting");  // CRAFTING

    private static <T extends class_1860<?>> class_3956<T> of(String id) {
        return new class_3956<>() {
            @Override
            public String toString() { return id; }
        };
    }
}
