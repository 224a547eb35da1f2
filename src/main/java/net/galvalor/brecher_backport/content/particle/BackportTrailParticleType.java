/*
 * Gives the trail particle a type whose options are TrailParticleOption: data reads and writes
 * them through its map codec, and the network through its stream codec.
 */
package net.galvalor.brecher_backport.content.particle;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2396;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * A particle type carrying {@link TrailParticleOption}, such as the eyeblossom's trail.
 */
public final class BackportTrailParticleType extends class_2396<TrailParticleOption> {
    /**
     * alwaysShow goes unchanged to the base particle type's constructor.
     */
    public BackportTrailParticleType(boolean alwaysShow) {
        super(alwaysShow);
    }

    @Override
    public MapCodec<TrailParticleOption> method_29138() {
        return TrailParticleOption.CODEC;
    }

    @Override
    public class_9139<? super class_9129, TrailParticleOption> method_56179() {
        return TrailParticleOption.STREAM_CODEC;
    }
}
