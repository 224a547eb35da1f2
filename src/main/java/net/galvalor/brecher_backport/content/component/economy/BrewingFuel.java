/*
 * Record pairing a use count with a speed multiplier; each can be a literal number or an id that
 * is resolved later through EconomyIntValue or EconomyFloatValue.
 */
package net.galvalor.brecher_backport.content.component.economy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_9139;

public record BrewingFuel(EconomyIntValue uses, EconomyFloatValue speedMultiplier) {
    /**
     * Both keys are required, so decoding fails if uses or speed_multiplier is absent. The stream
     * codec writes uses first, then the multiplier.
     */
    public static final Codec<BrewingFuel> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        EconomyIntValue.CODEC.fieldOf("uses").forGetter(BrewingFuel::uses),
        EconomyFloatValue.CODEC.fieldOf("speed_multiplier").forGetter(BrewingFuel::speedMultiplier)
    ).apply(instance, BrewingFuel::new));

    public static final class_9139<ByteBuf, BrewingFuel> STREAM_CODEC = class_9139.method_56435(
        EconomyIntValue.STREAM_CODEC, BrewingFuel::uses,
        EconomyFloatValue.STREAM_CODEC, BrewingFuel::speedMultiplier, BrewingFuel::new
    );
}
