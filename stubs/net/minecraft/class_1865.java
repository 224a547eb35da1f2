// Stand-in for Minecraft 1.21.1's RecipeSerializer (net.minecraft.recipe.RecipeSerializer, intermediary class_1865).
package net.minecraft;

/** How a kind of recipe is written: its codec under the recipe registry's "type" dispatch. */
public interface class_1865<T extends class_1860<?>> {
    class_1865<class_1869> field_9035 = method_17724("crafting_shaped", class_1869.field_46100);  // SHAPED
    class_1865<class_1867> field_9031 = method_17724("crafting_shapeless", class_1867.field_46101);  // SHAPELESS
    class_1865<class_3975> field_17640 = method_17724("stonecutting", class_3972.codec(class_3975::new));  // STONECUTTING
    class_1865<class_8060> field_42030 = method_17724("smithing_transform", class_8060.field_46102);  // SMITHING_TRANSFORM

    public default com.mojang.serialization.MapCodec method_53736() { return null; }  // codec
    public default class_9139 method_56104() { return null; }  // packetCodec

    /** Registers a vanilla serializer that writes its recipes with {@code codec}. */
    private static <T extends class_1860<?>> class_1865<T> method_17724(String id, com.mojang.serialization.MapCodec<T> codec) {  // register
        class_1865<T> serializer = new class_1865<>() {
            @Override
            public com.mojang.serialization.MapCodec method_53736() { return codec; }

            @Override
            public String toString() { return "minecraft:" + id; }
        };
        return class_2378.method_10226(class_7923.field_41189, id, serializer);
    }
}
