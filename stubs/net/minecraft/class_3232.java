// Stand-in for Minecraft 1.21.1's FlatChunkGeneratorConfig (net.minecraft.world.gen.chunk.FlatChunkGeneratorConfig, intermediary class_3232).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.Optional;

/** A flat world's settings: structure overrides, layers, lakes, features and biome. */
public record class_3232(Optional<class_6885<class_7059>> structureOverrides, List<class_3229> layers, boolean lakes, boolean features,
        Optional<class_6880<class_1959>> biome) {
    /**
     * Unlike the game's codec, this one does not reject layers whose heights add up to more than
     * 4064.
     */
    public static final Codec<class_3232> field_24975 = RecordCodecBuilder.create(instance -> instance.group(  // CODEC
            class_6895.method_40340(class_7924.field_41248).optionalFieldOf("structure_overrides").forGetter(class_3232::structureOverrides),
            class_3229.field_24974.listOf().fieldOf("layers").forGetter(class_3232::layers),
            Codec.BOOL.fieldOf("lakes").orElse(false).forGetter(class_3232::lakes),
            Codec.BOOL.fieldOf("features").orElse(false).forGetter(class_3232::features),
            class_1959.field_24677.optionalFieldOf("biome").forGetter(class_3232::biome)
    ).apply(instance, class_3232::new));
}
