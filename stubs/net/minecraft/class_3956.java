// Stand-in for Minecraft 1.21.1's RecipeType (net.minecraft.recipe.RecipeType, intermediary class_3956).
package net.minecraft;

/** A kind of recipe (crafting, smelting, ...). */
public interface class_3956<T extends class_1860<?>> {
    class_3956<class_3955> field_17545 = of("crafting");  // CRAFTING
    class_3956<class_3975> field_17641 = of("stonecutting");  // STONECUTTING
    class_3956<class_8060> field_25388 = of("smithing");  // SMITHING

    private static <T extends class_1860<?>> class_3956<T> of(String id) {
        return new class_3956<>() {
            @Override
            public String toString() { return id; }
        };
    }
}
