package net.galvalor.brecher_backport.content.component.item_use;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_3414;
import net.minecraft.class_6880;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The {@code consumable} component: the item is eaten or drunk over {@code consumeSeconds},
 * showing {@code animation} ("eat", "drink", …), playing {@code sound} (the eating sound when
 * empty) and, if asked, item particles, and then runs {@code onConsumeEffects} on the consumer.
 */
public record Consumable(float consumeSeconds, String animation, Optional<class_6880<class_3414>> sound,
                         boolean hasConsumeParticles, List<ConsumeEffect> onConsumeEffects) {
    public static final Codec<Consumable> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.floatRange(0.0F, Float.MAX_VALUE).optionalFieldOf("consume_seconds", 1.6F).forGetter(Consumable::consumeSeconds),
            Codec.STRING.optionalFieldOf("animation", "eat").forGetter(Consumable::animation),
            class_3414.field_41699.optionalFieldOf("sound").forGetter(Consumable::sound),
            Codec.BOOL.optionalFieldOf("has_consume_particles", true).forGetter(Consumable::hasConsumeParticles),
            ConsumeEffect.CODEC.listOf().optionalFieldOf("on_consume_effects", List.of()).forGetter(Consumable::onConsumeEffects)
    ).apply(instance, Consumable::new));

    public static final class_9139<class_9129, Consumable> STREAM_CODEC = class_9139.method_56906(
            class_9135.field_48552, Consumable::consumeSeconds,
            class_9135.field_48554, Consumable::animation,
            class_9135.method_56382(class_3414.field_48279), Consumable::sound,
            class_9135.field_48547, Consumable::hasConsumeParticles,
            ConsumeEffect.STREAM_CODEC.method_56433(class_9135.method_56363()), Consumable::onConsumeEffects,
            Consumable::new);

    /** Copied, so a decoded or built value never shares a caller's list. */
    public Consumable {
        onConsumeEffects = List.copyOf(onConsumeEffects);
    }
}
