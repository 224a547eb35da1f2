// Stand-in for Minecraft 1.21.1's LootPoolEntryType (net.minecraft.loot.entry.LootPoolEntryType, intermediary class_5338).
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A kind of loot pool entry: the codec that reads and writes it. The vanilla kinds the stand-in has are registered here. */
public record class_5338(MapCodec<? extends class_79> codec) {
    public static final class_5338 EMPTY = register("empty", class_73.CODEC);
    public static final class_5338 ITEM = register("item", class_77.field_45801);
    public static final class_5338 ALTERNATIVES = register("alternatives", class_65.CODEC);

    private static class_5338 register(String id, MapCodec<? extends class_79> codec) {
        return class_2378.method_10226(class_7923.field_41133, id, new class_5338(codec));
    }
}
