package net.galvalor.brecher_backport.registry;

import net.fabricmc.fabric.api.registry.FabricBrewingRecipeRegistryBuilder;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing_potions.FreezingPotionsBrewing;

/**
 * Fabric adapter that adds the Freezing mixes (FreezingPotionsBrewing) to every brewing registry
 * the game builds. The mixes are always present; FreezingPotionBrewingMixin gates them on the live
 * feature state, so toggling freezing_potions needs no rebuild.
 */
public final class FabricPotionBrewing {
    private FabricPotionBrewing() {}

    public static void install() {
        FabricBrewingRecipeRegistryBuilder.BUILD.register(FreezingPotionsBrewing::addMixes);
    }
}
