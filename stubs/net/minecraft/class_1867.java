// Stand-in for Minecraft 1.21.1's ShapelessRecipe (net.minecraft.recipe.ShapelessRecipe, intermediary class_1867).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** A crafting recipe of ingredients in any order; keeps what it was built with and writes it back. */
public class class_1867 implements class_3955 {
    /** The "crafting_shapeless" serializer's codec. */
    static final MapCodec<class_1867> field_46101 = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.optionalFieldOf("group", "").forGetter(recipe -> recipe.group),
            class_7710.field_40252.fieldOf("category").orElse(class_7710.field_40251).forGetter(recipe -> recipe.category),
            class_1799.field_51397.fieldOf("result").forGetter(recipe -> recipe.result),
            class_1856.field_46096.listOf().flatXmap(
                    list -> list.isEmpty() ? DataResult.error(() -> "No ingredients for shapeless recipe")
                            : list.size() > 9 ? DataResult.error(() -> "Too many ingredients for shapeless recipe")
                            : DataResult.success(class_2371.method_10212(class_1856.field_9017, list.toArray(class_1856[]::new))),
                    DataResult::success).fieldOf("ingredients").forGetter(recipe -> recipe.ingredients)
    ).apply(instance, class_1867::new));

    private final String group;
    private final class_7710 category;
    private final class_1799 result;
    private final class_2371<class_1856> ingredients;

    public class_1867(java.lang.String group, class_7710 category, class_1799 result, class_2371<class_1856> ingredients) {
        this.group = group;
        this.category = category;
        this.result = result;
        this.ingredients = ingredients;
    }

    /**
     * Gives an empty group, the default category, an empty result stack and no ingredients; the
     * game's recipe has no such no-argument constructor.
     */
    protected class_1867() {
        this("", class_7710.field_40251, class_1799.field_8037, class_2371.method_10211());
    }

    @Override public class_1865<?> method_8119() { return class_1865.field_9031; }  // getSerializer
    @Override public class_3956 method_17716() { return class_3956.field_17545; }  // getType
    @Override public String method_8112() { return group; }  // getGroup
    @Override public class_7710 method_45441() { return category; }  // getCategory
    @Override public class_1799 method_8110(class_7225.class_7874 registries) { return result; }  // getResult
    @Override public class_2371 method_8117() { return ingredients; }  // getIngredients
    public class_1799 method_17729(class_9694 arg0, class_7225.class_7874 arg1) { return result.method_7972(); }  // craft
    public boolean method_17730(class_9694 arg0, class_1937 arg1) {  // matches
        java.util.List<class_1799> filled = arg0.filled();
        return filled.size() == ingredients.size() && assign(filled, new java.util.ArrayList<>(ingredients));
    }

    @Override
    public boolean method_8115(class_9695 arg0, class_1937 arg1) { return arg0 instanceof class_9694 input && method_17730(input, arg1); }  // matches
    @Override
    public class_1799 method_8116(class_9695 arg0, class_7225.class_7874 arg1) { return method_17729((class_9694) arg0, arg1); }  // craft

    /** Whether every stack can take a distinct ingredient. */
    private static boolean assign(java.util.List<class_1799> stacks, java.util.List<class_1856> left) {
        if (stacks.isEmpty()) return true;
        for (int i = 0; i < left.size(); i++) {
            if (left.get(i).method_8093(stacks.getFirst())) {
                java.util.List<class_1856> rest = new java.util.ArrayList<>(left);
                rest.remove(i);
                if (assign(stacks.subList(1, stacks.size()), rest)) return true;
            }
        }
        return false;
    }
}
