package net.galvalor.brecher_backport.content.component.attack;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_5699;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The {@code weapon} component: how much durability the stack loses per attack. A missing field
 * decodes as 1, one point per hit.
 */
public record Weapon(int itemDamagePerAttack) {
    public static final Codec<Weapon> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_5699.field_33441.optionalFieldOf("item_damage_per_attack", 1).forGetter(Weapon::itemDamagePerAttack)
    ).apply(instance, Weapon::new));

    public static final class_9139<ByteBuf, Weapon> STREAM_CODEC =
            class_9135.field_48550.method_56432(Weapon::new, Weapon::itemDamagePerAttack);
}
