/*
 * Single-field record wrapping the layer count as an EconomyIntValue, so the count can be a
 * literal int or an id. The key layers is required, and the stream codec writes only that value.
 */
package net.galvalor.brecher_backport.content.component.economy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_9139;

public record Compostable(EconomyIntValue layers) {
    public static final Codec<Compostable> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        EconomyIntValue.CODEC.fieldOf("layers").forGetter(Compostable::layers)
    ).apply(instance, Compostable::new));

    public static final class_9139<ByteBuf, Compostable> STREAM_CODEC = class_9139.method_56434(
        EconomyIntValue.STREAM_CODEC, Compostable::layers, Compostable::new
    );
}
