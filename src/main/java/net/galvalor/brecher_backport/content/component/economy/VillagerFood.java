package net.galvalor.brecher_backport.content.component.economy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_9139;

/**
 * What the item is worth to a villager as food (bread is 4, a carrot 1). "value" is required and
 * may be a literal int or an id that is looked up when resolved.
 */
public record VillagerFood(EconomyIntValue value) {
    public static final Codec<VillagerFood> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        EconomyIntValue.CODEC.fieldOf("value").forGetter(VillagerFood::value)
    ).apply(instance, VillagerFood::new));

    public static final class_9139<ByteBuf, VillagerFood> STREAM_CODEC = class_9139.method_56434(
        EconomyIntValue.STREAM_CODEC, VillagerFood::value, VillagerFood::new
    );
}
