/*
 * Defines the particle type for tinted-leaves particles. It returns the colour option's own map
 * codec and stream codec, so saved data and network packets both decode into the same record.
 */
package net.galvalor.brecher_backport.content.particle;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2396;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * A particle type carrying {@link TintedLeavesParticleOption}, with its map codec and stream codec.
 */
public final class BackportTintedLeavesParticleType extends class_2396<TintedLeavesParticleOption> {
    /**
     * overrideLimiter is passed to the superclass unchanged.
     */
    public BackportTintedLeavesParticleType(boolean overrideLimiter) {
        super(overrideLimiter);
    }

    @Override
    public MapCodec<TintedLeavesParticleOption> method_29138() {
        return TintedLeavesParticleOption.CODEC;
    }

    @Override
    public class_9139<? super class_9129, TintedLeavesParticleOption> method_56179() {
        return TintedLeavesParticleOption.STREAM_CODEC;
    }
}
