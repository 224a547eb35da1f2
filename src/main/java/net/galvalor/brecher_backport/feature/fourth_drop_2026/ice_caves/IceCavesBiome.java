/*
 * Holds packed color values for the biome's water and fog and for its sky; it cannot be
 * instantiated.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves;

public final class IceCavesBiome {
    public static final int WATER_AND_FOG = 0x14559B;
    public static final int SKY = 0x7FA1FF;

    private IceCavesBiome() {}
}
