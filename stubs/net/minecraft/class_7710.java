// Stand-in for Minecraft 1.21.1's CraftingRecipeCategory (net.minecraft.recipe.book.CraftingRecipeCategory, intermediary class_7710).
package net.minecraft;

public enum class_7710 implements class_3542 {
    field_40251;
    public java.lang.String method_15434() { return name().toLowerCase(java.util.Locale.ROOT); }  // asString
    public static com.mojang.serialization.Codec field_40252;
    public static class_9139 field_48353;
}
