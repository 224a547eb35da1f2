/*
 * Holds one packed int colour for a tinted-leaves particle. The map codec encodes it as a "color"
 * field and the stream codec writes it as a raw four-byte int. Its type lookup returns the mod's
 * tinted-leaves particle type.
 */
package net.galvalor.brecher_backport.content.particle;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * The particle option for tinted leaves: a packed colour, with both a map codec and a stream codec.
 */
public record TintedLeavesParticleOption(int color) implements class_2394 {
    /**
     * The colour is stored under the key "color" with no default, so decoding a map that lacks it
     * fails.
     */
    public static final MapCodec<TintedLeavesParticleOption> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.fieldOf("color").forGetter(TintedLeavesParticleOption::color))
            .apply(instance, TintedLeavesParticleOption::new));

    /**
     * Writes and reads exactly one int, so 0xFF336699 round-trips unchanged. A buffer with fewer
     * than four readable bytes fails on readInt.
     */
    public static final class_9139<? super class_9129, TintedLeavesParticleOption> STREAM_CODEC = class_9139.method_56437(
            (ByteBuf buffer, TintedLeavesParticleOption value) -> buffer.writeInt(value.color),
            (ByteBuf buffer) -> new TintedLeavesParticleOption(buffer.readInt()));

    @Override
    public class_2396<?> method_10295() {
        return ModContent.TINTED_LEAVES_PARTICLE.get();
    }
}
