/*
 * Defines a data-decoded biome modifier that adds a fixed list of spawner entries under one
 * category to each matching biome. register puts CODEC into NeoForge's biome-modifier serializer
 * registry under the "add_spawns" id, so modifier data naming that type decodes into this record.
 * NeoForge then calls modify for each biome and phase.
 */
package net.galvalor.brecher_backport.worldgen;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_1311;
import net.minecraft.class_1959;
import net.minecraft.class_5483;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.galvalor.brecher_backport.Constants;

public record ForcedCategorySpawnsBiomeModifier(
        class_6885<class_1959> biomes,
        class_1311 category,
        List<class_5483.class_1964> spawners) implements BiomeModifier {

    /**
     * All three keys, "biomes", "category" and "spawners", are required because each uses fieldOf
     * without a default.
     */
    public static final MapCodec<ForcedCategorySpawnsBiomeModifier> CODEC =
            RecordCodecBuilder.mapCodec(instance -> instance.group(
                    class_1959.LIST_CODEC.fieldOf("biomes")
                            .forGetter(ForcedCategorySpawnsBiomeModifier::biomes),
                    class_1311.CODEC.fieldOf("category")
                            .forGetter(ForcedCategorySpawnsBiomeModifier::category),
                    class_5483.class_1964.CODEC.listOf()
                            .fieldOf("spawners")
                            .forGetter(ForcedCategorySpawnsBiomeModifier::spawners))
                    .apply(instance, ForcedCategorySpawnsBiomeModifier::new));

    @Override
    public void modify(
            class_6880<class_1959> biome,
            Phase phase,
            ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        // Acting only in the ADD phase keeps each entry from being added once per phase. Biomes
        // for which method_40241 returns false are left untouched.
        if (phase != Phase.ADD || !biomes.method_40241(biome)) {
            return;
        }
        // Entries are passed in list order, all under the same category. An empty spawners list
        // changes nothing.
        for (class_5483.class_1964 spawner : spawners) {
            builder.getMobSpawnSettings().method_31011(category, spawner);
        }
    }

    @Override
    public MapCodec<? extends BiomeModifier> codec() {
        return CODEC;
    }

    /**
     * event.register only runs the helper for the registry named by the key, so this listener can
     * receive every RegisterEvent.
     */
    public static void register(IEventBus modBus) {
        modBus.addListener((RegisterEvent event) -> event.register(
                NeoForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS,
                helper -> helper.register(Constants.id("add_spawns"), CODEC)));
    }
}
