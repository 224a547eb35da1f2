// Stand-in for Minecraft 1.21.1's LootFunctionTypes (net.minecraft.loot.function.LootFunctionTypes, intermediary class_131).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;

/**
 * The loot function codec: a function written with its type's id under "function". The vanilla
 * types the mod's data names are registered here, as the game registers its own at bootstrap.
 */
public class class_131 {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Codec<class_117> field_50023 = Codec.recursive("LootFunction", self ->  // CODEC
            class_7923.field_41134.method_39673().dispatch("function",
                    (class_117 function) -> function.method_29321(),
                    (class_5339<?> type) -> (MapCodec) type.codec()));

    public static final class_5339<class_106> ENCHANT_WITH_LEVELS = register("enchant_with_levels", class_106.CODEC);
    public static final class_5339<class_111> EXPLORATION_MAP = register("exploration_map", class_111.CODEC);
    public static final class_5339<class_3670> SET_NAME = register("set_name", class_3670.CODEC);
    public static final class_5339<Filtered> FILTERED = register("filtered", Filtered.CODEC);

    private class_131() {}

    private static <T extends class_117> class_5339<T> register(String id, MapCodec<T> codec) {
        return class_2378.method_10226(class_7923.field_41134, id, new class_5339<>(codec));
    }

    /** Minecraft 1.21.1's FilteredLootFunction ("minecraft:filtered"): runs its modifier on stacks that match the filter. */
    public static final class Filtered extends class_120 {
        static final MapCodec<Filtered> CODEC = RecordCodecBuilder.mapCodec(instance -> method_53344(instance)
                .and(class_2073.field_45754.fieldOf("item_filter").forGetter(function -> function.filter))
                .and(field_50023.fieldOf("modifier").forGetter(function -> function.modifier))
                .apply(instance, Filtered::new));

        private final class_2073 filter;
        private final class_117 modifier;

        Filtered(List<class_5341> conditions, class_2073 filter, class_117 modifier) {
            super(conditions);
            this.filter = filter;
            this.modifier = modifier;
        }

        @Override
        public class_5339<Filtered> method_29321() { return FILTERED; }

        @Override
        protected class_1799 method_522(class_1799 stack, class_47 context) {
            return filter.test(stack) ? modifier.apply(stack, context) : stack;
        }
    }
}
