// Stand-in for Minecraft 1.21.1's LootFunctionTypes (net.minecraft.loot.function.LootFunctionTypes, intermediary class_131).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

/** The loot function codec: a function written with its type's id under "function". */
public class class_131 {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Codec<class_117> field_50023 = Codec.recursive("LootFunction", self ->  // CODEC
            class_7923.field_41134.method_39673().dispatch("function",
                    (class_117 function) -> function.method_29321(),
                    (class_5339<?> type) -> (MapCodec) type.codec()));

    private class_131() {}
}
