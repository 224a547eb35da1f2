// Stand-in for Minecraft 1.21.1's ConstantLootNumberProvider (net.minecraft.loot.provider.number.ConstantLootNumberProvider, intermediary class_44).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

/** Always the same number. */
public record class_44(float value) implements class_5658 {
    static final MapCodec<class_44> MAP_CODEC = Codec.FLOAT.fieldOf("value").xmap(class_44::new, class_44::value);
    static final Codec<class_44> INLINE_CODEC = Codec.FLOAT.xmap(class_44::new, class_44::value);

    @Override
    public float method_32454(class_47 context) { return value; }

    public static class_44 method_32448(float value) { return new class_44(value); }  // create
}
