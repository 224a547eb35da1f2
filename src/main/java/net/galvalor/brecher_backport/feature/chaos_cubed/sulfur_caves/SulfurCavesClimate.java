package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves;

import net.minecraft.class_6544;
import net.galvalor.brecher_backport.worldgen.climate.ClimateAddition;

/**
 * Where the Sulfur Caves biome sits in the Overworld climate: underground (the same depth band as
 * the vanilla cave biomes), inland short of the dripstone band, on low erosion, at any temperature,
 * humidity and weirdness. The humidity span is the full range so that a drop that claims part of
 * it (the ice caves) can narrow it.
 */
public final class SulfurCavesClimate {
    private SulfurCavesClimate() {}

    public static ClimateAddition addition() {
        return new ClimateAddition(new class_6544.class_4762(
                span(-1.0F, 1.0F), span(-1.0F, 1.0F), span(0.3F, 0.8F), span(-1.0F, -0.375F),
                span(0.2F, 0.9F), span(-1.0F, 1.0F), 0L), SulfurCavesRegistrar.SULFUR_CAVES);
    }

    private static class_6544.class_6546 span(float min, float max) {
        return class_6544.class_6546.method_38121(min, max);
    }
}
