// Stand-in for NeoForge's NeoForgeRegistries: the keys of NeoForge's own registries this mod adds to.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.common.world.BiomeModifier;

/** NeoForge's registries. */
public final class NeoForgeRegistries {
    private NeoForgeRegistries() {}

    /** Keys of NeoForge's registries. */
    public static final class Keys {
        public static final class_5321<class_2378<MapCodec<? extends BiomeModifier>>> BIOME_MODIFIER_SERIALIZERS =
                class_5321.method_29180(class_2960.method_60655("neoforge", "biome_modifier_serializers"));
        public static final class_5321<class_2378<MapCodec<? extends ICondition>>> CONDITION_CODECS =
                class_5321.method_29180(class_2960.method_60655("neoforge", "condition_codecs"));

        private Keys() {}
    }
}
