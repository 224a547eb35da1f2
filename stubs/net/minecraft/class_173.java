// Stand-in for Minecraft 1.21.1's LootContextTypes (net.minecraft.loot.context.LootContextTypes, intermediary class_173).
package net.minecraft;

/** The kinds of loot context the game knows. */
public class class_173 {
    /**
     * Only six kinds are defined, so ids the game also knows, such as block or fishing, fail to
     * decode through CODEC here.
     */
    public static final class_176 field_1175 = class_176.method_35554().method_782();  // EMPTY
    public static final class_176 field_1173 = class_176.method_35554()  // ENTITY
            .method_781(class_181.field_1226).method_781(class_181.field_24424).method_781(class_181.field_1231)
            .method_780(class_181.field_1230).method_780(class_181.field_1227).method_780(class_181.field_1233)
            .method_782();
    public static final class_176 field_16235 = class_176.method_35554()  // GIFT
            .method_781(class_181.field_24424).method_781(class_181.field_1226).method_782();
    public static final class_176 field_1179 = class_176.method_35554()  // CHEST
            .method_781(class_181.field_24424).method_780(class_181.field_1226).method_782();
    public static final class_176 field_51803 = class_176.method_35554()  // ENCHANTED_ENTITY
            .method_781(class_181.field_1226).method_781(class_181.field_51805).method_781(class_181.field_24424)
            .method_782();
    public static final class_176 field_1177 = class_176.method_35554()  // GENERIC
            .method_780(class_181.field_1226).method_780(class_181.field_1233).method_780(class_181.field_1231)
            .method_780(class_181.field_1230).method_780(class_181.field_1227).method_780(class_181.field_24424)
            .method_780(class_181.field_1224).method_780(class_181.field_1228)
            .method_782();

    /** The kinds by id, as loot tables name them under "type". */
    private static final com.google.common.collect.BiMap<class_2960, class_176> MAP = com.google.common.collect.ImmutableBiMap.of(
            class_2960.method_60656("empty"), field_1175, class_2960.method_60656("entity"), field_1173,
            class_2960.method_60656("gift"), field_16235, class_2960.method_60656("chest"), field_1179,
            class_2960.method_60656("enchanted_entity"), field_51803, class_2960.method_60656("generic"), field_1177);
    /** A kind of loot context by id. */
    public static final com.mojang.serialization.Codec<class_176> CODEC = class_2960.field_25139.comapFlatMap(
            id -> MAP.containsKey(id) ? com.mojang.serialization.DataResult.success(MAP.get(id))
                    : com.mojang.serialization.DataResult.error(() -> "No loot context type with id '" + id + "'"),
            type -> MAP.inverse().get(type));
}
