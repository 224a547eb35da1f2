// Stand-in for Minecraft 1.21.1's ChunkGenerator (net.minecraft.world.gen.chunk.ChunkGenerator, intermediary class_2794).
package net.minecraft;

import java.util.function.Function;

/** Generates a dimension's chunks from its biome source. */
public class class_2794 {
    /** CODEC: a generator written with its kind under "type" (the stand-in writes flat generators). */
    public static final com.mojang.serialization.Codec<class_2794> field_24746 = com.mojang.serialization.Codec.STRING.dispatch("type",
            class_2794::type, class_2794::kind);

    private final class_1966 biomeSource;

    public class_2794(class_1966 biomeSource) {
        this.biomeSource = biomeSource;
    }

    public class_2794(class_1966 biomeSource, Function<class_6880<class_1959>, class_5485> generationSettingsGetter) {
        this(biomeSource);
    }

    protected class_2794() {
        this(null);
    }

    public class_1966 method_12098() {  // getBiomeSource
        return biomeSource;
    }

    /** The id of this generator's kind; null for the kinds the stand-in reads and writes no data of. */
    String type() { return null; }

    private static com.mojang.serialization.MapCodec<? extends class_2794> kind(String type) {
        return type.equals("minecraft:flat") || type.equals("flat") ? class_2897.CODEC
                : com.mojang.serialization.MapCodec.<class_2794>unit((class_2794) null).flatXmap(
                        none -> com.mojang.serialization.DataResult.error(() -> "The stand-in reads no chunk generator of type " + type),
                        com.mojang.serialization.DataResult::success);
    }

    public int method_16398() {  // getSeaLevel
        return 0;
    }
}
