package net.galvalor.brecher_backport.content.particle;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_243;
import net.minecraft.class_5699;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * The trail particle's option: the particle flies from where it spawns to {@code target} over
 * {@code duration} ticks, drawn in the packed RGB {@code color}.
 */
public record TrailParticleOption(class_243 target, int color, int duration) implements class_2394 {
    /** A position is written as a list of three doubles, x, y and z. */
    private static final Codec<class_243> POSITION = Codec.DOUBLE.listOf().comapFlatMap(
            xyz -> xyz.size() == 3 ? DataResult.success(new class_243(xyz.get(0), xyz.get(1), xyz.get(2)))
                    : DataResult.error(() -> "Trail target needs 3 coordinates, got " + xyz.size()),
            position -> List.of(position.field_1352, position.field_1351, position.field_1350));

    public static final MapCodec<TrailParticleOption> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            POSITION.fieldOf("target").forGetter(TrailParticleOption::target),
            Codec.INT.fieldOf("color").forGetter(TrailParticleOption::color),
            class_5699.field_33442.fieldOf("duration").forGetter(TrailParticleOption::duration)
    ).apply(instance, TrailParticleOption::new));

    /** Three doubles for the target, then the colour, then the duration. */
    public static final class_9139<? super class_9129, TrailParticleOption> STREAM_CODEC = class_9139.method_56437(
            (ByteBuf buffer, TrailParticleOption value) -> {
                buffer.writeDouble(value.target.field_1352);
                buffer.writeDouble(value.target.field_1351);
                buffer.writeDouble(value.target.field_1350);
                buffer.writeInt(value.color);
                buffer.writeInt(value.duration);
            },
            (ByteBuf buffer) -> new TrailParticleOption(
                    new class_243(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()),
                    buffer.readInt(), buffer.readInt()));

    @Override
    public class_2396<?> method_10295() {
        return ModContent.TRAIL_PARTICLE.get();
    }
}
