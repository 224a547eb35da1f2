package net.galvalor.brecher_backport.content.component.attack;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_3414;
import net.minecraft.class_6880;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The {@code piercing_weapon} component: a stab hits every entity along the item's
 * {@link AttackRange} instead of only the first, optionally knocking back and dismounting them.
 * {@code sound} plays with the stab and {@code hitSound} when it hits something.
 */
public record PiercingWeapon(boolean dealsKnockback, boolean dismounts,
                             Optional<class_6880<class_3414>> sound, Optional<class_6880<class_3414>> hitSound) {
    public static final Codec<PiercingWeapon> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.optionalFieldOf("deals_knockback", true).forGetter(PiercingWeapon::dealsKnockback),
            Codec.BOOL.optionalFieldOf("dismounts", false).forGetter(PiercingWeapon::dismounts),
            class_3414.field_41699.optionalFieldOf("sound").forGetter(PiercingWeapon::sound),
            class_3414.field_41699.optionalFieldOf("hit_sound").forGetter(PiercingWeapon::hitSound)
    ).apply(instance, PiercingWeapon::new));

    private static final class_9139<class_9129, Optional<class_6880<class_3414>>> OPTIONAL_SOUND =
            class_9135.method_56382(class_3414.field_48279);

    /** Written in component order; sounds go by registry id, or inline when unregistered. */
    public static final class_9139<class_9129, PiercingWeapon> STREAM_CODEC = class_9139.method_56437(
            (buffer, value) -> {
                class_9135.field_48547.encode(buffer, value.dealsKnockback());
                class_9135.field_48547.encode(buffer, value.dismounts());
                OPTIONAL_SOUND.encode(buffer, value.sound());
                OPTIONAL_SOUND.encode(buffer, value.hitSound());
            },
            buffer -> new PiercingWeapon(class_9135.field_48547.decode(buffer), class_9135.field_48547.decode(buffer),
                    OPTIONAL_SOUND.decode(buffer), OPTIONAL_SOUND.decode(buffer)));
}
