package net.galvalor.brecher_backport.platform;

import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.DataMapHooks;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.galvalor.brecher_backport.data.RecipeCollector;

/** NeoForge implementation of the platform helper. */
public final class NeoForgePlatformHelper implements IPlatformHelper {
    @Override
    public String getPlatformName() {
        return "NeoForge";
    }

    @Override
    public boolean isModLoaded(String id) {
        return ModList.get().isLoaded(id);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        // Development means FML is not running in production mode.
        return !FMLLoader.isProduction();
    }

    @Override
    public boolean isClient() {
        return FMLLoader.getDist().isClient();
    }

    @Override
    public String getModVersion(String id) {
        // A mod that is not loaded yields "Unknown" instead of an empty result or an exception.
        return ModList.get().getModContainerById(id)
                .map(c -> c.getModInfo().getVersion().toString())
                .orElse("Unknown");
    }

    @Override
    public Path getConfigDirectory() {
        return FMLPaths.CONFIGDIR.get();
    }

    @Override
    public Optional<Block> getUnwaxedBlock(Block waxed) {
        // A null result becomes Optional.empty(), so callers never see null.
        return Optional.ofNullable(DataMapHooks.getBlockUnwaxed(waxed));
    }

    @Override
    public String emptyGameTestStructure() {
        return "brecher_backport:empty";
    }

    @Override
    public RecipeOutput recipeOutput(RecipeCollector collector) {
        // Adapts NeoForge recipe datagen to the shared collector, which owns all emitted recipes.
        return new RecipeOutput() {
            @Override
            public void accept(
                    ResourceLocation id,
                    Recipe<?> recipe,
                    AdvancementHolder advancement,
                    ICondition... explicitConditions) {
                // A null or empty condition array passes. Any explicit condition aborts datagen,
                // because conditions are attached per feature for both loaders.
                if (explicitConditions != null && explicitConditions.length > 0) {
                    throw new IllegalStateException("Recipe '" + id + "' was emitted with "
                            + explicitConditions.length + " explicit NeoForge condition(s). "
                            + "Conditions are derived from the owning feature id and attached by "
                            + "ConditionJson for BOTH loaders; passing one here would gate the "
                            + "file twice and only on NeoForge.");
                }
                // The advancement is passed through unchanged, so both loaders write the same
                // recipe files.
                collector.accept(id, recipe, advancement);
            }

            @Override
            public Advancement.Builder advancement() {
                // Builders come from RecipeCollector rather than NeoForge's default.
                return RecipeCollector.rootedRecipeAdvancement();
            }
        };
    }
}
