// Stand-in for Minecraft 1.21.1's BrewingRecipeRegistry (net.minecraft.recipe.BrewingRecipeRegistry, intermediary class_1845).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The brewing mixes: bottles that can be brewed, container conversions and potion mixes, each matched by its reagent item. */
public class class_1845 {
    private final List<class_1792> potionTypes;
    private final List<Mix<class_1792>> itemRecipes;
    private final List<Mix<class_6880<class_1842>>> potionRecipes;

    /** One mix: what the bottle holds (or is), the reagent, and what it becomes. */
    record Mix<T>(T from, class_1792 reagent, T to) {}

    @SuppressWarnings("unchecked")
    public class_1845(java.util.List arg0, java.util.List arg1, java.util.List arg2) {
        this.potionTypes = List.copyOf(arg0);
        this.potionRecipes = List.copyOf(arg1);
        this.itemRecipes = List.copyOf(arg2);
    }
    protected class_1845() { this(List.of(), List.of(), List.of()); }

    private static boolean same(class_6880<class_1842> a, class_6880<class_1842> b) { return a.method_55838(b); }

    private static java.util.Optional<class_6880<class_1842>> potion(class_1799 stack) {
        return stack.method_57825(class_9334.field_49651, class_1844.field_49274).comp_2378();
    }

    private boolean isPotionType(class_1799 stack) { return potionTypes.stream().anyMatch(stack::method_31574); }

    private boolean hasItemRecipe(class_1799 input, class_1799 reagent) {
        return itemRecipes.stream().anyMatch(mix -> input.method_31574(mix.from()) && reagent.method_31574(mix.reagent()));
    }

    public boolean method_20361(class_6880 arg0) {  // isBrewable
        return potionRecipes.stream().anyMatch(mix -> same(mix.to(), arg0));
    }
    /**
     * Unlike the game's defaults, no potion mixes are registered here, so method_8075,
     * method_20361 and method_8069 stay false unless method_59705 adds some.
     */
    public static void method_59699(class_1845.class_9665 arg0) {  // registerDefaults: the bottles and the container conversions
        arg0.potionTypes.add(class_1802.field_8574);
        arg0.potionTypes.add(class_1802.field_8436);
        arg0.potionTypes.add(class_1802.field_8150);
        arg0.itemRecipes.add(new Mix<>(class_1802.field_8574, class_1802.field_8054, class_1802.field_8436));
        arg0.itemRecipes.add(new Mix<>(class_1802.field_8436, class_1802.field_8613, class_1802.field_8150));
    }
    public boolean method_8069(class_1799 arg0) {  // isPotionRecipeIngredient
        return potionRecipes.stream().anyMatch(mix -> arg0.method_31574(mix.reagent()));
    }
    public boolean method_8072(class_1799 arg0, class_1799 arg1) {  // hasRecipe
        return isPotionType(arg0) && (hasItemRecipe(arg0, arg1) || method_8075(arg0, arg1));
    }
    public boolean method_8075(class_1799 arg0, class_1799 arg1) {  // hasPotionRecipe
        return potion(arg0).map(held -> potionRecipes.stream()
                .anyMatch(mix -> same(mix.from(), held) && arg1.method_31574(mix.reagent()))).orElse(false);
    }
    public boolean method_8077(class_1799 arg0) {  // isValidIngredient
        return method_8069(arg0) || itemRecipes.stream().anyMatch(mix -> arg0.method_31574(mix.reagent()));
    }
    public class_1799 method_8078(class_1799 arg0, class_1799 arg1) {  // craft(reagent, input)
        if (arg1.method_7960()) return arg1;
        var held = potion(arg1);
        if (held.isEmpty()) return arg1;
        for (Mix<class_1792> mix : itemRecipes) {
            if (arg1.method_31574(mix.from()) && arg0.method_31574(mix.reagent())) return class_1844.method_57400(mix.to(), held.get());
        }
        for (Mix<class_6880<class_1842>> mix : potionRecipes) {
            if (same(mix.from(), held.get()) && arg0.method_31574(mix.reagent())) return class_1844.method_57400(arg1.method_7909(), mix.to());
        }
        return arg1;
    }
    public static class class_9665 {
        private final List<class_1792> potionTypes = new ArrayList<>();
        private final List<Mix<class_1792>> itemRecipes = new ArrayList<>();
        private final List<Mix<class_6880<class_1842>>> potionRecipes = new ArrayList<>();

        /**
         * The argument is ignored; the game's builder keeps this feature set and uses it to leave
         * out mixes of disabled features.
         */
        public class_9665(class_7699 arg0) {}
        protected class_9665() {}
        public class_1845 method_59701() { return new class_1845(potionTypes, potionRecipes, itemRecipes); }  // build
        @SuppressWarnings("unchecked")
        public void method_59705(class_6880 arg0, class_1792 arg1, class_6880 arg2) {  // registerPotionRecipe
            // Added without the game's check that the potions and the reagent are enabled.
            potionRecipes.add(new Mix<>((class_6880<class_1842>) arg0, arg1, (class_6880<class_1842>) arg2));
        }
    }
}
