// Stand-in for Minecraft 1.21.1's CuttingRecipe (net.minecraft.recipe.CuttingRecipe, intermediary class_3972).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** A one-ingredient recipe (stonecutting); keeps what it was built with and writes it back. */
public class class_3972 implements class_1860<class_9696> {
    private final class_3956 type;
    private final class_1865 serializer;
    protected final String group;
    protected final class_1856 ingredient;
    protected final class_1799 result;

    public class_3972(class_3956 type, class_1865 serializer, java.lang.String group, class_1856 ingredient, class_1799 result) {
        this.type = type;
        this.serializer = serializer;
        this.group = group;
        this.ingredient = ingredient;
        this.result = result;
    }

    protected class_3972() {
        this(null, null, "", class_1856.field_9017, class_1799.field_8037);
    }

    /** The codec of a cutting recipe kind: "group", "ingredient", "result". */
    static <T extends class_3972> MapCodec<T> codec(Factory<T> factory) {
        return RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.STRING.optionalFieldOf("group", "").forGetter(recipe -> recipe.group),
                class_1856.field_46096.fieldOf("ingredient").forGetter(recipe -> recipe.ingredient),
                class_1799.field_51397.fieldOf("result").forGetter(recipe -> recipe.result)
        ).apply(instance, factory::create));
    }

    /** Makes a cutting recipe from its group, ingredient and result. */
    interface Factory<T extends class_3972> {
        T create(String group, class_1856 ingredient, class_1799 result);
    }

    @Override public class_1865<?> method_8119() { return serializer; }  // getSerializer
    @Override public class_3956 method_17716() { return type; }  // getType
    @Override public String method_8112() { return group; }  // getGroup
    @Override public class_1799 method_8110(class_7225.class_7874 registries) { return result; }  // getResult
    @Override public class_2371 method_8117() { return class_2371.method_10212(class_1856.field_9017, ingredient); }  // getIngredients
    public class_1799 method_59998(class_9696 arg0, class_7225.class_7874 arg1) { return result.method_7972(); }  // craft
}
