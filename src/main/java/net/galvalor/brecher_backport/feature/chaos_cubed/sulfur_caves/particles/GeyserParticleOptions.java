package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Options of the geyser and geyser plume particles: how many water blocks the geyser rises
 * through. The type is not written; each registered type builds codecs that restore it.
 */
public record GeyserParticleOptions(GeyserParticleType type, int waterBlocks) implements class_2394 {
    public static MapCodec<GeyserParticleOptions> codec(GeyserParticleType type) {
        return RecordCodecBuilder.mapCodec(instance -> instance.group(
                        Codec.INT.fieldOf("water_blocks").forGetter(GeyserParticleOptions::waterBlocks))
                .apply(instance, waterBlocks -> new GeyserParticleOptions(type, waterBlocks)));
    }

    public static class_9139<? super class_9129, GeyserParticleOptions> streamCodec(GeyserParticleType type) {
        return class_9139.method_56434(class_9135.field_48550, GeyserParticleOptions::waterBlocks,
                waterBlocks -> new GeyserParticleOptions(type, waterBlocks));
    }

    @Override
    public class_2396<?> method_10295() {
        return this.type;
    }
}
