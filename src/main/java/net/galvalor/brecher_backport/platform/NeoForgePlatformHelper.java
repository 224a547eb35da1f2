/*
 * Answers platform questions for shared code through NeoForge's loader: mod presence and version,
 * distribution side, config path, unwaxed-block lookup and the living-conversion event.
 * recipeOutput builds a recipe output that forwards each emitted recipe and advancement to a
 * RecipeCollector and takes its advancement builder from that collector. The methods keep no state
 * of their own and read loader state afresh on every call.
 */
package net.galvalor.brecher_backport.platform;

import java.nio.file.Path;
import java.util.Optional;
import java.util.function.IntConsumer;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_161;
import net.minecraft.class_8779;
import net.minecraft.class_8790;
import net.minecraft.class_2960;
import net.minecraft.class_1860;
import net.minecraft.class_2248;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.DataMapHooks;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.event.EventHooks;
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
        // Development mode is reported as the inverse of the loader's production flag.
        return !FMLLoader.isProduction();
    }

    @Override
    public boolean isClient() {
        return FMLLoader.getDist().isClient();
    }

    @Override
    public String getModVersion(String id) {
        // A mod id absent from the mod list yields the literal string Unknown rather than an empty
        // value or an exception.
        return ModList.get().getModContainerById(id)
                .map(c -> c.getModInfo().getVersion().toString())
                .orElse("Unknown");
    }

    @Override
    public Path getConfigDirectory() {
        return FMLPaths.CONFIGDIR.get();
    }

    @Override
    public Optional<class_2248> getUnwaxedBlock(class_2248 waxed) {
        // A null lookup result becomes an empty Optional, so callers never receive null from this
        // method.
        return Optional.ofNullable(DataMapHooks.getBlockUnwaxed(waxed));
    }

    @Override
    public boolean canLivingConvert(class_1309 entity, class_1299<? extends class_1309> target, IntConsumer timerSetter) {
        // Posts LivingConversionEvent.Pre, so other mods can cancel or delay the conversion.
        return EventHooks.canLivingConvert(entity, target, timerSetter);
    }

    @Override
    public String emptyGameTestStructure() {
        return "brecher_backport:empty";
    }

    @Override
    public class_8790 recipeOutput(RecipeCollector collector) {
        return new class_8790() {
            @Override
            public void accept(
                    class_2960 id,
                    class_1860<?> recipe,
                    class_8779 advancement,
                    ICondition... explicitConditions) {
                // Recipes must arrive without explicit conditions. A null array or empty varargs
                // passes, but even one condition throws, because conditions are attached elsewhere
                // for both loaders and adding one here would gate the recipe on NeoForge only.
                if (explicitConditions != null && explicitConditions.length > 0) {
                    throw new IllegalStateException("Recipe '" + id + "' was emitted with "
                            + explicitConditions.length + " explicit NeoForge condition(s). "
                            + "Conditions are derived from the owning feature id and attached by "
                            + "ConditionJson for BOTH loaders; passing one here would gate the "
                            + "file twice and only on NeoForge.");
                }
                // Only the id, recipe and advancement reach the collector; nothing
                // condition-related is forwarded.
                collector.accept(id, recipe, advancement);
            }

            @Override
            public class_161.class_162 advancement() {
                // Every advancement builder requested through this output is the collector's
                // rooted one, not a fresh builder.
                return RecipeCollector.rootedRecipeAdvancement();
            }
        };
    }
}
