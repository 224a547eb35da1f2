// Stand-in for Minecraft 1.21.1's ShapedRecipe (net.minecraft.recipe.ShapedRecipe, intermediary class_1869).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** A crafting recipe with a grid pattern; keeps what it was built with and writes it back. */
public class class_1869 implements class_3955 {
    /** The "crafting_shaped" serializer's codec. */
    static final MapCodec<class_1869> field_46100 = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.optionalFieldOf("group", "").forGetter(recipe -> recipe.group),
            class_7710.field_40252.fieldOf("category").orElse(class_7710.field_40251).forGetter(recipe -> recipe.category),
            class_8957.field_47321.forGetter(recipe -> recipe.raw),
            class_1799.field_51397.fieldOf("result").forGetter(recipe -> recipe.result),
            Codec.BOOL.optionalFieldOf("show_notification", true).forGetter(recipe -> recipe.showNotification)
    ).apply(instance, class_1869::new));

    private final String group;
    private final class_7710 category;
    private final class_8957 raw;
    private final class_1799 result;
    private final boolean showNotification;

    public class_1869(java.lang.String group, class_7710 category, class_8957 raw, class_1799 result) {
        this(group, category, raw, result, true);
    }

    public class_1869(java.lang.String group, class_7710 category, class_8957 raw, class_1799 result, boolean showNotification) {
        this.group = group;
        this.category = category;
        this.raw = raw;
        this.result = result;
        this.showNotification = showNotification;
    }

    protected class_1869() {
        this("", class_7710.field_40251, null, class_1799.field_8037, true);
    }

    @Override public class_1865<?> method_8119() { return class_1865.field_9035; }  // getSerializer
    @Override public class_3956 method_17716() { return class_3956.field_17545; }  // getType
    @Override public String method_8112() { return group; }  // getGroup
    @Override public class_7710 method_45441() { return category; }  // getCategory
    @Override public boolean method_49188() { return showNotification; }  // showNotification
    @Override public class_1799 method_8110(class_7225.class_7874 registries) { return result; }  // getResult
    @Override public class_2371 method_8117() {  // getIngredients
        class_2371<class_1856> ingredients = class_2371.method_10211();
        // Copies the pattern's ingredients into a new list, which is empty when there is no
        // pattern; the game returns the pattern's own list.
        if (raw != null) ingredients.addAll(raw.method_55118());
        return ingredients;
    }
    public int method_8150() { return raw == null ? 0 : raw.method_55116(); }  // getWidth
    public int method_8158() { return raw == null ? 0 : raw.method_55117(); }  // getHeight
    public class_1799 method_17727(class_9694 arg0, class_7225.class_7874 arg1) { return result.method_7972(); }  // craft
    /**
     * Always false, unlike the game, which tests the input against the pattern.
     */
    public boolean method_17728(class_9694 arg0, class_1937 arg1) { return false; }
}
