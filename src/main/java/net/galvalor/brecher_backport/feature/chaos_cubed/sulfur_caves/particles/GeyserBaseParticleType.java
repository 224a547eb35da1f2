/*
 * Supplies the particle type used for geyser base particles, handing both its map codec and its
 * network stream codec to GeyserBaseParticleOptions.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2396;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class GeyserBaseParticleType extends class_2396<GeyserBaseParticleOptions> {
    public GeyserBaseParticleType() {
        // Passes true to the base constructor, unlike the simple sulfur particles, which are built
        // with a false overrideLimiter.
        super(true);
    }

    @Override
    public MapCodec<GeyserBaseParticleOptions> method_29138() {
        return GeyserBaseParticleOptions.codec(this);
    }

    @Override
    public class_9139<? super class_9129, GeyserBaseParticleOptions> method_56179() {
        return GeyserBaseParticleOptions.streamCodec(this);
    }
}
