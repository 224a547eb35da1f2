package net.galvalor.brecher_backport.platform;

import java.nio.file.Path;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.gametest.v1.FabricGameTest;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_161;
import net.minecraft.class_1860;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_5953;
import net.minecraft.class_8779;
import net.minecraft.class_8790;
import net.galvalor.brecher_backport.data.RecipeCollector;

/** Fabric implementation of the platform helper. */
public final class FabricPlatformHelper implements IPlatformHelper {
    @Override
    public String getPlatformName() {
        return "Fabric";
    }

    @Override
    public boolean isModLoaded(String id) {
        return FabricLoader.getInstance().isModLoaded(id);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    @Override
    public boolean isClient() {
        return FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT;
    }

    @Override
    public String getModVersion(String id) {
        // Mirrors NeoForge: a mod that is not loaded yields "Unknown".
        return FabricLoader.getInstance().getModContainer(id)
                .map(c -> c.getMetadata().getVersion().getFriendlyString())
                .orElse("Unknown");
    }

    @Override
    public Path getConfigDirectory() {
        return FabricLoader.getInstance().getConfigDir();
    }

    @Override
    public Optional<class_2248> getUnwaxedBlock(class_2248 waxed) {
        // FabricOxidationSync fills the honeycomb maps for enabled families only, so a disabled
        // family has no unwaxed counterpart.
        return Optional.ofNullable(class_5953.field_29561.get().get(waxed));
    }

    @Override
    public String emptyGameTestStructure() {
        return FabricGameTest.EMPTY_STRUCTURE;
    }

    @Override
    public class_8790 recipeOutput(RecipeCollector collector) {
        // Same adapter as NeoForge's, minus its condition check: Fabric's exporter has no
        // condition argument.
        return new class_8790() {
            @Override
            public void method_53819(class_2960 id, class_1860<?> recipe, class_8779 advancement) {
                collector.accept(id, recipe, advancement);
            }

            @Override
            public class_161.class_162 method_53818() {
                return RecipeCollector.rootedRecipeAdvancement();
            }
        };
    }
}
