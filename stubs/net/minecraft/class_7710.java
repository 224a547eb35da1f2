// Stand-in for Minecraft 1.21.1's CraftingRecipeCategory (net.minecraft.recipe.book.CraftingRecipeCategory, intermediary class_7710).
package net.minecraft;

public enum class_7710 implements class_3542 {
    field_40251("misc");  // MISC

    private final String id;

    class_7710(String id) { this.id = id; }

    @Override
    public String method_15434() { return id; }  // asString
    public static final com.mojang.serialization.Codec<class_7710> field_40252 = class_3542.method_28140(class_7710::values);  // CODEC
    public static class_9139 field_48353;
}
