// Stand-in for Minecraft 1.21.1's LootNumberProviderTypes (net.minecraft.loot.provider.number.LootNumberProviderTypes, intermediary class_5659).
package net.minecraft;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

/** The kinds of loot number: a bare number is a constant; objects name their "type" (constant or uniform). */
public class class_5659 {
    private static final Codec<class_5658> TYPED = Codec.STRING.dispatch("type",
            provider -> provider instanceof class_5662 ? "minecraft:uniform" : "minecraft:constant",
            type -> kind(type));

    public static final Codec<class_5658> field_45888 = Codec.either(class_44.INLINE_CODEC, TYPED).xmap(  // CODEC
            either -> either.map(constant -> constant, provider -> provider),
            provider -> provider instanceof class_44 constant ? Either.left(constant) : Either.right(provider));

    private static MapCodec<? extends class_5658> kind(String type) {
        String path = type.startsWith("minecraft:") ? type.substring("minecraft:".length()) : type;
        return path.equals("uniform") ? class_5662.MAP_CODEC : class_44.MAP_CODEC;
    }
}
