package net.galvalor.brecher_backport.content.component.attack;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The {@code use_effects} component: what holding an item in use does to its user, whether it may
 * keep sprinting, whether the use emits vibrations, and the movement speed multiplier while in use.
 */
public record UseEffects(boolean canSprint, boolean interactVibrations, float speedMultiplier) {
    /** What a use does without the component: no sprinting, vibrations, and the vanilla 0.2 slowdown. */
    public static final UseEffects DEFAULT = new UseEffects(false, true, 0.2F);

    /** Missing fields decode as the matching {@link #DEFAULT} value. */
    public static final Codec<UseEffects> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.optionalFieldOf("can_sprint", DEFAULT.canSprint()).forGetter(UseEffects::canSprint),
            Codec.BOOL.optionalFieldOf("interact_vibrations", DEFAULT.interactVibrations()).forGetter(UseEffects::interactVibrations),
            Codec.floatRange(0.0F, 1.0F).optionalFieldOf("speed_multiplier", DEFAULT.speedMultiplier()).forGetter(UseEffects::speedMultiplier)
    ).apply(instance, UseEffects::new));

    public static final class_9139<ByteBuf, UseEffects> STREAM_CODEC = class_9139.method_56436(
            class_9135.field_48547, UseEffects::canSprint,
            class_9135.field_48547, UseEffects::interactVibrations,
            class_9135.field_48552, UseEffects::speedMultiplier,
            UseEffects::new);
}
