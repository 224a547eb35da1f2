package net.galvalor.brecher_backport.content.component.item_use;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.minecraft.class_9139;

/**
 * The {@code damage_resistant} component: the item, and the item entity it drops as, take no
 * damage of the damage types in {@code types}.
 */
public record DamageResistant(class_6862<class_8110> types) {
    /** The tag is written with a leading {@code #}, as vanilla writes tag references. */
    private static final Codec<class_6862<class_8110>> TAG_CODEC = Codec.STRING.comapFlatMap(text -> {
        class_2960 id = text.startsWith("#") ? class_2960.method_12829(text.substring(1)) : null;
        return id == null ? DataResult.error(() -> "Not a damage type tag: " + text)
                : DataResult.success(class_6862.method_40092(class_7924.field_42534, id));
    }, tag -> "#" + tag.comp_327());

    public static final Codec<DamageResistant> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            TAG_CODEC.fieldOf("types").forGetter(DamageResistant::types)
    ).apply(instance, DamageResistant::new));

    public static final class_9139<ByteBuf, DamageResistant> STREAM_CODEC = class_2960.field_48267.method_56432(
            id -> new DamageResistant(class_6862.method_40092(class_7924.field_42534, id)),
            resistant -> resistant.types().comp_327());
}
