package net.galvalor.brecher_backport.registry;

import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing_potions.FreezingPotionsBrewing;

/**
 * NeoForge adapter that adds the Freezing mixes (FreezingPotionsBrewing) to every brewing registry
 * the game builds, the twin of FabricPotionBrewing. The mixes are always present;
 * FreezingPotionBrewingMixin gates them on the live feature state, so toggling freezing_potions
 * needs no rebuild.
 */
public final class NeoForgePotionBrewing {
    private NeoForgePotionBrewing() {}

    public static void register() {
        NeoForge.EVENT_BUS.addListener((RegisterBrewingRecipesEvent event) ->
                FreezingPotionsBrewing.addMixes(event.getBuilder()));
    }
}
