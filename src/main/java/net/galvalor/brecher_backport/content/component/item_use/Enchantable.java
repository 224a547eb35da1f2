package net.galvalor.brecher_backport.content.component.item_use;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_5699;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The {@code enchantable} component: the item's enchantability, which weighs the enchantments an
 * enchanting table offers for it. It must be positive.
 */
public record Enchantable(int value) {
    public static final Codec<Enchantable> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_5699.field_33442.fieldOf("value").forGetter(Enchantable::value)
    ).apply(instance, Enchantable::new));

    public static final class_9139<ByteBuf, Enchantable> STREAM_CODEC =
            class_9135.field_48550.method_56432(Enchantable::new, Enchantable::value);

    /** Rejects what the codec would reject, so a built value always encodes. */
    public Enchantable {
        if (value <= 0) {
            throw new IllegalArgumentException("Enchantment value must be positive, but was " + value);
        }
    }
}
