// Stand-in for Minecraft 1.21.1's Unit (net.minecraft.util.Unit, intermediary class_3902).
package net.minecraft;

import com.mojang.serialization.Codec;

public enum class_3902 {
    field_17274;  // INSTANCE

    public static final Codec<class_3902> field_51563 = Codec.unboundedMap(Codec.STRING, Codec.STRING).xmap(m -> field_17274, u -> java.util.Map.of());  // CODEC
}
