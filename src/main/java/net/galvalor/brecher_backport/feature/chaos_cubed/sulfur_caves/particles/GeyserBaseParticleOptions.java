package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.particles;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Options of the geyser base and geyser poof particles. They carry nothing but their type, so the
 * codecs write no data and hand back the options of the type they were built for.
 */
public record GeyserBaseParticleOptions(GeyserBaseParticleType type) implements class_2394 {
    public static MapCodec<GeyserBaseParticleOptions> codec(GeyserBaseParticleType type) {
        return MapCodec.unit(new GeyserBaseParticleOptions(type));
    }

    public static class_9139<? super class_9129, GeyserBaseParticleOptions> streamCodec(GeyserBaseParticleType type) {
        return class_9139.method_56431(new GeyserBaseParticleOptions(type));
    }

    @Override
    public class_2396<?> method_10295() {
        return this.type;
    }
}
