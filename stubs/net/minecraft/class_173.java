// Stand-in for Minecraft 1.21.1's LootContextTypes (net.minecraft.loot.context.LootContextTypes, intermediary class_173).
package net.minecraft;

/** The kinds of loot context the game knows. */
public class class_173 {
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
}
