package net.galvalor.brecher_backport.registry;

import net.fabricmc.fabric.api.registry.FabricBrewingRecipeRegistryBuilder;
import net.minecraft.class_1802;
import net.minecraft.class_1847;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing_potions.FreezingPotions;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball.IceBallContent;

/**
 * Fabric adapter that adds the Freezing mixes to every brewing registry the game builds. The
 * mixes are always present; FreezingPotionBrewingMixin gates them on the live feature state, so
 * toggling freezing_potions needs no rebuild.
 */
public final class FabricPotionBrewing {
    private FabricPotionBrewing() {}

    public static void install() {
        FabricBrewingRecipeRegistryBuilder.BUILD.register(builder -> {
            // The registry is built at server start, after registration, so the holders are read
            // here rather than at install time. Without the freezing_potions or ice_ball
            // registrar in the roster there is nothing to brew.
            if (!FreezingPotions.FREEZING.isSet() || !FreezingPotions.LONG_FREEZING.isSet()
                    || !IceBallContent.ITEM.isSet()) {
                Constants.LOG.warn("Freezing potion mixes skipped: potions or ice ball not registered");
                return;
            }
            // Same shape as a vanilla base ingredient: ice ball on water gives Mundane, on Awkward
            // gives Freezing; redstone then extends Freezing. There is no strong or corrupted
            // Freezing.
            builder.method_59705(class_1847.field_8991, IceBallContent.ITEM.get(), class_1847.field_8967);
            builder.method_59705(class_1847.field_8999, IceBallContent.ITEM.get(), FreezingPotions.freezing());
            builder.method_59705(FreezingPotions.freezing(), class_1802.field_8725, FreezingPotions.longFreezing());
        });
    }
}
