/*
 * Supplies the particle type for geyser particles, with GeyserParticleOptions building both codecs
 * around this type.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2396;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class GeyserParticleType extends class_2396<GeyserParticleOptions> {
    public GeyserParticleType() {
        // Passes true to the base constructor, just as the geyser base type does.
        super(true);
    }

    @Override
    public MapCodec<GeyserParticleOptions> method_29138() {
        return GeyserParticleOptions.codec(this);
    }

    @Override
    public class_9139<? super class_9129, GeyserParticleOptions> method_56179() {
        return GeyserParticleOptions.streamCodec(this);
    }
}
