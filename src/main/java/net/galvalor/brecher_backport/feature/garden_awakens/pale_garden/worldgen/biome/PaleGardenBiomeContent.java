/*
 * Holds the holder that PaleGardenBiomeRegistrar.declareContent gives to the content sink for the
 * scheduled_simple_block feature type.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.pale_garden.worldgen.biome;

import net.minecraft.class_3031;
import net.galvalor.brecher_backport.registry.ModContent;

/** Biome-owned content that must share Pale Garden's generation lifecycle. */
public final class PaleGardenBiomeContent {
    /**
     * The biome contract game test requires this holder to be set and registered under the mod id
     * scheduled_simple_block.
     */
    public static final ModContent.Holder<class_3031<?>> SCHEDULED_SIMPLE_BLOCK =
            new ModContent.Holder<>("PALE_GARDEN_SCHEDULED_SIMPLE_BLOCK");

    private PaleGardenBiomeContent() {}
}
