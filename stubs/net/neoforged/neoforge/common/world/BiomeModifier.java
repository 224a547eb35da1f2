// Stand-in for NeoForge's BiomeModifier: a data-driven edit applied to biomes as they load.
package net.neoforged.neoforge.common.world;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1959;
import net.minecraft.class_6880;

/** Edits biomes; NeoForge calls {@link #modify} once per biome and phase (the hosts here build no biomes, so do not). */
public interface BiomeModifier {
    /** Edits one biome in one phase. */
    void modify(class_6880<class_1959> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder);

    /** The codec of this modifier's type. */
    MapCodec<? extends BiomeModifier> codec();

    /** The phases, in the order they run. */
    enum Phase {
        BEFORE_EVERYTHING,
        ADD,
        REMOVE,
        MODIFY,
        AFTER_EVERYTHING
    }
}
