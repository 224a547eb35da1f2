/*
 * Record holding an attack animation type and an integer duration, with a persistent codec whose
 * two fields are both optional and a stream codec that always writes both fields, type first.
 */
package net.galvalor.brecher_backport.content.component.attack;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_5699;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SwingAnimation(AttackAnimationType type, int duration) {
    public static final SwingAnimation DEFAULT = new SwingAnimation(AttackAnimationType.WHACK, 6);

    /**
     * Missing keys take DEFAULT's values: an empty object decodes to WHACK with 6, and one with
     * only duration 10 decodes to WHACK with 10.
     */
    public static final Codec<SwingAnimation> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        AttackAnimationType.CODEC.optionalFieldOf("type", DEFAULT.type()).forGetter(SwingAnimation::type),
        class_5699.field_33441.optionalFieldOf("duration", DEFAULT.duration()).forGetter(SwingAnimation::duration)
    ).apply(instance, SwingAnimation::new));

    public static final class_9139<ByteBuf, SwingAnimation> STREAM_CODEC = class_9139.method_56435(
        AttackAnimationType.STREAM_CODEC, SwingAnimation::type,
        class_9135.field_48550, SwingAnimation::duration, SwingAnimation::new
    );
}
