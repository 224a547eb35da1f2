/*
 * Record pairing a burn time with a speed multiplier, each either a literal or an id resolved
 * later; it has the same shape as BrewingFuel.
 */
package net.galvalor.brecher_backport.content.component.economy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_9139;

public record CookingFuel(EconomyIntValue burnTime, EconomyFloatValue speedMultiplier) {
    /**
     * burn_time and speed_multiplier are both required. The stream codec writes burn time, then
     * the multiplier, and reads them back in that order.
     */
    public static final Codec<CookingFuel> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        EconomyIntValue.CODEC.fieldOf("burn_time").forGetter(CookingFuel::burnTime),
        EconomyFloatValue.CODEC.fieldOf("speed_multiplier").forGetter(CookingFuel::speedMultiplier)
    ).apply(instance, CookingFuel::new));

    public static final class_9139<ByteBuf, CookingFuel> STREAM_CODEC = class_9139.method_56435(
        EconomyIntValue.STREAM_CODEC, CookingFuel::burnTime,
        EconomyFloatValue.STREAM_CODEC, CookingFuel::speedMultiplier, CookingFuel::new
    );
}
