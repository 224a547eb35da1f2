package net.galvalor.brecher_backport.registry;

import net.minecraft.class_1802;
import net.minecraft.class_1847;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing_potions.FreezingPotions;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball.IceBallContent;

/**
 * NeoForge adapter that adds the Freezing mixes to every brewing registry the game builds, the
 * twin of FabricPotionBrewing. The mixes are always present; FreezingPotionBrewingMixin gates them
 * on the live feature state, so toggling freezing_potions needs no rebuild.
 */
public final class NeoForgePotionBrewing {
    private NeoForgePotionBrewing() {}

    public static void register() {
        NeoForge.EVENT_BUS.addListener((RegisterBrewingRecipesEvent event) -> {
            // The registry is built at server start, after registration, so the holders are read
            // here rather than at register time. Without the freezing_potions or ice_ball
            // registrar in the roster there is nothing to brew.
            if (!FreezingPotions.FREEZING.isSet() || !FreezingPotions.LONG_FREEZING.isSet()
                    || !IceBallContent.ITEM.isSet()) {
                Constants.LOG.warn("Freezing potion mixes skipped: potions or ice ball not registered");
                return;
            }
            // Ice ball on water gives Mundane, on Awkward gives Freezing; redstone then extends
            // Freezing. There is no strong or corrupted Freezing.
            event.getBuilder().method_59705(class_1847.field_8991, IceBallContent.ITEM.get(), class_1847.field_8967);
            event.getBuilder().method_59705(class_1847.field_8999, IceBallContent.ITEM.get(), FreezingPotions.freezing());
            event.getBuilder().method_59705(FreezingPotions.freezing(), class_1802.field_8725, FreezingPotions.longFreezing());
        });
    }
}
