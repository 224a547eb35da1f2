package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs;

import net.minecraft.class_2945;

/** Defines the synchronized aquatic baby data on a mob's data builder. */
public interface AquaticBabyDataInitializer {
    /**
     * Adds the aquatic baby entries while the mob's synchronized data is defined.
     */
    void brecherBackport$defineAquaticBaby(class_2945.class_9222 builder);
}
