package net.galvalor.brecher_backport.worldgen;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.galvalor.brecher_backport.Constants;

public record ForcedCategorySpawnsBiomeModifier(
        HolderSet<Biome> biomes,
        MobCategory category,
        List<MobSpawnSettings.SpawnerData> spawners) implements BiomeModifier {

    public static final MapCodec<ForcedCategorySpawnsBiomeModifier> CODEC =
            RecordCodecBuilder.mapCodec(instance -> instance.group(
                    Biome.LIST_CODEC.fieldOf("biomes")
                            .forGetter(ForcedCategorySpawnsBiomeModifier::biomes),
                    MobCategory.CODEC.fieldOf("category")
                            .forGetter(ForcedCategorySpawnsBiomeModifier::category),
                    MobSpawnSettings.SpawnerData.CODEC.listOf()
                            .fieldOf("spawners")
                            .forGetter(ForcedCategorySpawnsBiomeModifier::spawners))
                    .apply(instance, ForcedCategorySpawnsBiomeModifier::new));

    @Override
    public void modify(
            Holder<Biome> biome,
            Phase phase,
            ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        // Spawns are only added in the ADD phase and only to biomes in the set. Every other phase
        // or biome is left unchanged.
        if (phase != Phase.ADD || !biomes.contains(biome)) {
            return;
        }
        // Each entry is added under the one configured category, in list order. An empty list adds
        // nothing.
        for (MobSpawnSettings.SpawnerData spawner : spawners) {
            builder.getMobSpawnSettings().addSpawn(category, spawner);
        }
    }

    @Override
    public MapCodec<? extends BiomeModifier> codec() {
        return CODEC;
    }

    /**
     * Call this with the mod bus. It registers CODEC in the biome modifier serializer registry
     * under the add_spawns id, which is the type that data files reference.
     */
    public static void register(IEventBus modBus) {
        modBus.addListener((RegisterEvent event) -> event.register(
                NeoForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS,
                helper -> helper.register(Constants.id("add_spawns"), CODEC)));
    }
}
